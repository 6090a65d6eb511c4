/*
 * Backs a list of followed artists with an in-memory list that callers fill through addItems,
 * removeItemAt and clear. getView inflates a row or reuses one, shows the cover thumbnail or a
 * placeholder, and wires the unfollow button to the listener with that row's position and item.
 * None of the mutators calls notifyDataSetChanged, so callers must call it after changing the
 * list.
 */
package com.fentazo.auctions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.ArtistSummaryEntry;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.util.ImageLoaderWrapper;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The artists the user follows: thumbnail, name and an unfollow button that reports to the listener.
 */
public class ArtistsAdapter extends BaseAdapter {

    public interface ArtistListener {
        void onUnfollowClick(int position, ArtistSummaryEntry item);
    }

    private final Context context;
    private final ArrayList<ArtistSummaryEntry> items = new ArrayList<>();
    private ArtistListener listener;

    public ArtistsAdapter(Context context) {
        this.context = context;
    }

    public void setListener(ArtistListener listener) {
        this.listener = listener;
    }

    public void addItems(Collection<ArtistSummaryEntry> newItems) {
        items.addAll(newItems);
    }

    /**
     * Later positions shift down by one. A position out of range throws IndexOutOfBoundsException.
     */
    public void removeItemAt(int position) {
        items.remove(position);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ArtistSummaryEntry getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an artist's id changes after a removal before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_artist, parent, false);
        }
        final ArtistSummaryEntry artist = getItem(position);
        NetworkImageView thumbnail = (NetworkImageView) convertView.findViewById(R.id.imgArtistThumbnail);
        // Both branches set the scale type and the image because convertView may be a recycled row
        // still showing another artist's picture and scale type.
        if (artist.getCoverThumbnailUrl() != null) {
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setImageUrl(artist.getCoverThumbnailUrl(), ImageLoaderWrapper.getImageLoader());
        } else {
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            thumbnail.setImageUrl(null, ImageLoaderWrapper.getImageLoader());
            thumbnail.setLocalImageResource(R.drawable.icon_no_pic);
        }
        ((TextView) convertView.findViewById(R.id.lblArtistName)).setText(artist.getName());
        // A new click listener is set on every bind so the click reports this row's current
        // position and artist, not those of the row the view was recycled from. The listener field
        // is read at click time, so setListener also affects rows already shown.
        convertView.findViewById(R.id.btnUnfollowArtist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUnfollowClick(position, artist);
                }
            }
        });
        return convertView;
    }
}
