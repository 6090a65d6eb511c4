/*
 * Lot list adapter that shows lots as image tiles, plus one extra header row at position 0 that
 * hosts an auction-info fragment. The three offset overrides shift every adapter position by one
 * relative to the parent adapter. getItemViewType, onCreateViewHolder and onBindViewHolder agree
 * on the split: view type 1 gets the header layout and the fragment, and view type 0 gets a
 * thumbnail tile bound from mItems. The headerAdded flag is shared state that keeps the fragment
 * transaction to a single commit.
 */
package app.auction.lots;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentazo.auctions.ClassicAuctionInfoFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.lots.LotListRecyclerAdapter;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.ui.widget.OverlayView;
import com.fentazo.auctions.ui.widget.OverlayViewHelper;
import com.fentazo.auctions.util.ImageLoaderWrapper;

public class LotItemImageAdapter extends LotListRecyclerAdapter {

    /**
     * Set on the first header bind that commits the fragment. While it stays true, later rebinds
     * of row 0 do not replace the fragment again.
     */
    public boolean headerAdded = false;

    @Override
    public int getItemCount() {
        // The total is the parent's item count plus this adapter's offset, which already includes
        // the extra header row.
        return super.getItemCount() + getOffset();
    }

    @Override
    public int getOffset() {
        return super.getOffset() + 1;
    }

    @Override
    public int getOffsetPosition(int position) {
        // Maps an adapter position to a list index one lower than the parent would, because the
        // header occupies the first slot.
        return super.getOffsetPosition(position) - 1;
    }

    @Override
    public void onBindViewHolder(LotViewHolder holder, int position) {
        LotViewHolder h = holder;
        if (h instanceof FragmentViewHolder) {
            // The fragment is placed only once, and only when a fragment manager and an auction
            // summary exist and mMode is 3. Otherwise the header row stays as inflated.
            if (mFragmentManager != null && mAuctionSummaryEntry != null && !headerAdded && mMode == 3) {
                headerAdded = true;
                androidx.fragment.app.FragmentTransaction openitem = mFragmentManager.beginTransaction();
                openitem.replace(R.id.fragmentContainer, ClassicAuctionInfoFragment.newInstance(mAuctionSummaryEntry),
                        null);
                openitem.commit();
            }
        } else {
            ImageViewHolder viewholder = (ImageViewHolder) h;
            // Same index as getOffsetPosition(position): the parent's mapping minus one for the
            // header. For example, if the parent maps position 1 to 1, the tile shows
            // mItems.get(0).
            AuctionLotSummaryEntry currentLot = mItems.get(super.getOffsetPosition(position) - 1);

            boolean isFakeRow = currentLot.isFake();
            // The fake-row state is set before the early return, so a recycled holder that last
            // showed a real lot gets switched over.
            viewholder.setFakeRowVisible(isFakeRow);
            if (isFakeRow) {
                return;
            }

            String url = currentLot.getThumbnailUrl();
            if (url != null) {
                viewholder.image.setImageUrl(url, ImageLoaderWrapper.getImageLoader());
            } else {
                // Clears any pending network URL before showing the local placeholder, so a
                // recycled holder cannot later receive an earlier lot's image.
                viewholder.image.setImageUrl(null, ImageLoaderWrapper.getImageLoader());
                viewholder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                viewholder.image.setLocalImageResource(R.drawable.icon_no_pic);
            }

            OverlayViewHelper.getInstance().stateBasedOverlay(currentLot, viewholder.overlay,
                    viewholder.image);

            // Both branches set visibility because holders are reused across lots.
            if (currentLot.isWatched()) {
                viewholder.watchIndicator.setVisibility(View.VISIBLE);
            } else {
                viewholder.watchIndicator.setVisibility(View.GONE);
            }

            viewholder.lotNumber.setText(currentLot.getLotIdentity());
            viewholder.position = super.getOffsetPosition(position) - 1;

        }
    }

    @Override
    public LotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_lot_item_image, parent, false);
            return new ImageViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_lot_auctiondetails_header, parent, false);
            return new FragmentViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header (type 1). Every other position is an image tile (type 0),
        // matching the checks in onCreateViewHolder.
        return (position == 0) ? 1 : 0;
    }

    public class ImageViewHolder extends LotViewHolder {

        public NetworkImageView image;
        public ImageView watchIndicator;
        public TextView lotNumber;
        public OverlayView overlay;

        public ImageViewHolder(View itemView) {
            super(itemView);

            image = (NetworkImageView) itemView.findViewById(R.id.imgThumbnail);
            overlay = (OverlayView) itemView.findViewById(R.id.overlayThumbnail);
            watchIndicator = itemView.findViewById(R.id.imgWatchIndicator);
            lotNumber = itemView.findViewById(R.id.lblLotNumber);

            // Tints the watch-star drawable by multiplying it with the branding colour from the
            // colour manager before attaching it to the indicator.
            Drawable wathStar = getContext().getDrawable(R.drawable.ic_watch_indicator);
            wathStar.setColorFilter(brandingController.getColorManager().getWatchStarColor(), PorterDuff.Mode.MULTIPLY);
            watchIndicator.setImageDrawable(wathStar);
        }
    }
}
