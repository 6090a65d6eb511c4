/*
 * Base class for the timeline list of auction lots, with a factory that picks a brand-specific
 * subclass when one is on the classpath and the standard TimelineItemAdapter otherwise. The lot
 * list can be replaced, appended to or changed at one position, and each of these ends in a full
 * data-set notification. Each row's holder finds its views once and tints the watch star with the
 * brand's color. It forwards a tap to the item click listener, passing its stored position and the
 * lot at that position.
 */
package com.fentazo.auctions.adapter;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TimelineItemAdapter;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.ui.widget.OverlayView;
import com.fentazo.auctions.ui.widget.smartrecyclerview.SmartPaginationRecyclerAdapter;
import com.fentazo.auctions.util.LogUtil;

import java.util.List;

public abstract class TimelineRecyclerAdapter extends SmartPaginationRecyclerAdapter<TimelineRecyclerAdapter.LotViewHolder> {

    public static final String TAG = "com.fentazo.auctions.adapter.TimelineRecyclerAdapter";

    /**
     * The brand class needs a public no-argument constructor. If the class is absent, cannot be
     * accessed or cannot be instantiated, the standard adapter is used instead.
     */
    public static TimelineRecyclerAdapter createAdapterInstance() {
        TimelineRecyclerAdapter adapter = null;

        try {
            // reflection to get the brand adapter implementation
            Class cls = Class.forName("com.fentazo.auctions.branding.TimelineRecyclerAdapterBrandImpl");
            adapter = (TimelineRecyclerAdapter) cls.newInstance();

            if (adapter != null) {
                return adapter;
            }

        } catch (ClassNotFoundException
                | InstantiationException
                | IllegalAccessException e) {

            // safe guard in case the brand class is not found
            LogUtil.LOGD(TAG, "Using standard sign in adapter impl");
            adapter = new TimelineItemAdapter();
        } finally {
            // use this instance if not Brand Adapter is defined
            if (adapter == null) {
                LogUtil.LOGD(TAG, "Using standard sign in adapter impl");
                adapter = new TimelineItemAdapter();
            }
        }
        return adapter;
    }

    /**
     * When no list is held yet, the given list itself becomes the backing list, so later appends
     * add to that same object. Otherwise the items are appended: for example, 20 held plus 10
     * given makes 30 rows.
     */
    public void addItems(List<AuctionLotSummaryEntry> items) {
        if (mItems == null) {
            setItems(items);
        } else {
            mItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public void setItem(int position, AuctionLotSummaryEntry entry) {
        // Needs a list that is already set and a position within it.
        mItems.set(position, entry);
        notifyDataSetChanged();
    }

    public void setItems(List<AuctionLotSummaryEntry> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }

    public class LotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView lotNumberView;
        public NetworkImageView thumbnailView;
        public ImageView watchIndicator;
        public OverlayView overlayView;
        public RelativeLayout timelineRow;
        public RelativeLayout fakeRow;
        /**
         * Starts at 0 and is not changed in this class, so the code that binds rows must set it,
         * or every tap reports the first lot.
         */
        public int position = 0;

        public LotViewHolder(View rowView) {
            super(rowView);
            lotNumberView = (TextView) rowView.findViewById(R.id.lotNumber);
            thumbnailView = (NetworkImageView) rowView.findViewById(R.id.imgLotThumbnail);

            watchIndicator = (ImageView) rowView.findViewById(R.id.imgWatchIndicator);
            watchIndicator.setColorFilter(brandingController.getColorManager().getWatchStarColor(), PorterDuff.Mode.MULTIPLY);

            overlayView = (OverlayView) rowView.findViewById(R.id.overlay);
            timelineRow = (RelativeLayout) rowView.findViewById(R.id.timelineRow);
            fakeRow = (RelativeLayout) rowView.findViewById(R.id.fakeRow);
            rowView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(position, mItems.get(position));
            }
        }
    }
}
