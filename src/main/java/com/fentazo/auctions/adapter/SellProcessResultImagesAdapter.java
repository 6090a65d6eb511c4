/*
 * Fills a list or grid widget with square thumbnails of the image files from the sell process.
 * getView reuses a recycled row when it is given one, keeping that row's view holder in its tag.
 * It then loads the file's absolute path through the shared image loader, sized to the height
 * given to the constructor and cropped to fill.
 */
package com.fentazo.auctions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.util.ImageLoaderWrapper;

import java.io.File;
import java.util.List;

/**
 * Adapter used to display the item images in the sell process results screen.
 */
public class SellProcessResultImagesAdapter extends ArrayAdapter<File> {
    private LayoutInflater mInflater;
    private int mHeight;

    public SellProcessResultImagesAdapter(Context context, List<File> images, int height) {
        // Resource id 0 is passed because getView inflates its own row layout and never uses the
        // base class's default view.
        super(context, 0, images);
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mHeight = height;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ThumbnailViewHolder holder;
        if (null == v) {
            v = mInflater.inflate(R.layout.row_sell_process_result_image, parent, false);
            holder = new ThumbnailViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ThumbnailViewHolder) v.getTag();
        }

        File item = getItem(position);
        if (null != item) {
            // Width and height both use mHeight, so each thumbnail is requested as a square. A
            // null item leaves the thumbnail as it was.
            holder.thumbnail.setImageUrl(item.getAbsolutePath(),
                    ImageLoaderWrapper.getImageLoader(), mHeight, mHeight, ImageView.ScaleType.CENTER_CROP);
        }

        return v;
    }

    public static class ThumbnailViewHolder {
        public NetworkImageView thumbnail;

        public ThumbnailViewHolder(View root) {
            thumbnail = (NetworkImageView) root.findViewById(R.id.imgThumbnail);
        }
    }
}
