package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.ImageLoaderWrapper;
import com.fentazo.auctions.util.LocalConsignmentImagesDelegate;

/**
 * ConsignmentImageAdapter provides a mapping between the ConsignmentImageRecords that we have and their
 * position within the grid.
 */
public class ConsignmentImageAdapter extends BaseAdapter {
    public ImageLoaderWrapper imageLoader;
    public LocalConsignmentImagesDelegate imagesDelegate;
    public LayoutInflater inflater;
    /**
     * Applied to the image width and height only when a cell is inflated, so it must be set before
     * the grid creates cells. Recycled cells keep their size.
     */
    public int thumbnailSize;
    public int minCount;

    /**
     * Creates the ConsignmentImageAdapter object.
     *
     * @param context          Context needed to setup this object.
     * @param minCount         Minimum number of views to show in the gridview.
     * @param imagesDelegate   LocalConsignmentImageRecords used to help provide the imageviews.
     */
    public ConsignmentImageAdapter(Context context, int minCount, LocalConsignmentImagesDelegate
            imagesDelegate) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imagesDelegate = imagesDelegate;
        imageLoader = ImageLoaderWrapper.getImageLoader();
        this.minCount = minCount;
    }

    /**
     * Returns the count of the currently available ImageViews. This value is either the highest
     * position plus two or the minCount value, whichever is larger.
     *
     * @return The returned count value.
     * @see LocalConsignmentImagesDelegate
     */
    @Override
    public final int getCount() {
        // One slot past the highest position is left for adding an image. E.g. highestPosition 2
        // gives 4 cells (three images and an add slot at 3), unless minCount is larger, such as 6.
        return Math.max(imagesDelegate.highestPosition() + 2, minCount);
    }

    /**
     * Returns the LocalConsignmentImageRecord at the position specified by the parameter passed in.
     *
     * @param position The position for which to return the LocalConsignmentImageRecord.
     * @return the LocalConsignmentImageRecord provided by the delegate.
     */
    @Override
    public Object getItem(int position) {
        return imagesDelegate.get(position);
    }

    /**
     * Item ids are not used by this adapter.
     *
     * @param position The position whose id we are to return.
     * @return always 0.
     */
    @Override
    public final long getItemId(int position) {
        // Every id is 0, so callers cannot tell cells apart by id.
        return 0;
    }

    /**
     * Returns the View object for the given position, showing either the stored image or the
     * "add image" message.
     *
     * @param position    The position to whom we need to return a view.
     * @param convertView The View object that we can convert.
     * @param parent      The parent view group.
     * @return The bound View.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageRowHolder imgHolder;
        View rowView = convertView;

        if (convertView == null) {
            rowView = inflater.inflate(R.layout.row_consignment_image, parent, false);

            imgHolder = new ImageRowHolder();
            imgHolder.progressBar = (ProgressBar) rowView.findViewById(R.id.progressBar);
            imgHolder.imageView = (ImageView) rowView.findViewById(R.id.imgThumbnail);
            imgHolder.addImageMessage = rowView.findViewById(R.id.addImgMsg);

            // Update the image view sizes to match the passed in grid size.
            ViewGroup.LayoutParams params = imgHolder.imageView.getLayoutParams();
            // Mutates the inflated params in place before the view is attached.
            params.width = params.height = thumbnailSize;

            rowView.setTag(imgHolder);
        } else {
            imgHolder = (ImageRowHolder) rowView.getTag();
        }

        LocalConsignmentImagesDelegate.LocalConsignmentImageRecord liw = null;

        // Positions past the highest are never looked up. A gap at or below it that returns null
        // also shows the add-image message.
        boolean isHighestPosition = position <= imagesDelegate.highestPosition();

        if (isHighestPosition) {
            //attempt to get LocalConsignmentImageRecord for this position
            liw = imagesDelegate.get(position);
        }

        ImageLoaderWrapper imgLoader = imageLoader;

        if (liw != null) {

            imgHolder.imageView.setImageDrawable(null); // to avoid stuttering previous images
            //hide the addImageMessage
            imgLoader.displayImage(liw.file, imgHolder.imageView);
            imgHolder.progressBar.setVisibility(View.GONE);
            imgHolder.imageView.setVisibility(View.VISIBLE);
            imgHolder.addImageMessage.setVisibility(View.GONE);
        } else {
            //hide imageView, show addImageMessage
            imgHolder.imageView.setVisibility(View.GONE);
            imgHolder.progressBar.setVisibility(View.GONE);
            imgHolder.addImageMessage.setVisibility(View.VISIBLE);
        }

        return rowView;
    }

    /**
     * Holder for the views of one grid cell.
     */
    public static class ImageRowHolder {
        public ImageView imageView;
        public ProgressBar progressBar;
        public View addImageMessage;
    }
}
