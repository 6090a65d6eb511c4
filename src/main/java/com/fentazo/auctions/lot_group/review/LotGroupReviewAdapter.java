/*
 * Shows the lots of a LotWrapper as a read-only RecyclerView list. Each row gets a Glide
 * thumbnail, lot identity, title, an artist line when one exists, and an estimate text. Lots that
 * are neither active nor live also get an overlay on the thumbnail and a status label. Tapping a
 * row posts a LotClickedMessage carrying the lot currently bound to that holder on the live-sales
 * event bus. One LotStatusViewHelper is created lazily for the first row that needs a status label
 * and is then reused for later rows.
 */
package com.fentazo.auctions.lot_group.review;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.lot_group.entities.LotWrapper;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.widget.OverlayView;
import com.fentazo.auctions.ui.widget.OverlayViewHelper;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LotStatusViewHelper;
import com.fentazo.auctions.util.Utils;

import java.util.List;

public class LotGroupReviewAdapter extends RecyclerView.Adapter<LotGroupReviewAdapter.ReviewViewHolder>{

    /**
     * The list returned by the wrapper at construction; the item count and every bound position
     * index into it.
     */
    private final List<AuctionLotDetailEntry> lots;
    /**
     * Null until setupBidStatus first needs it, then built from that first lot's auction and
     * reused for every later row.
     */
    private LotStatusViewHelper mLotsStatusViewHelper;

    public LotGroupReviewAdapter(final LotWrapper lotWrapper) {
        this.lots = lotWrapper.getLots();
    }

    @Override
    public int getItemCount() {
        return lots.size();
    }

    /**
     * Chooses the factory form by a build brand rule: matching builds pass false as a second
     * argument, all others use the one-argument form.
     */
    public LotStatusViewHelper getLotStatusViewHelper(final AuctionSummaryEntry auction) {
        return DefaultBuildRules.getInstance().isBonhamsBrand()?
                LotStatusViewHelper.instantiate(auction,false) : LotStatusViewHelper.instantiate(auction);
    }

    public static class ReviewViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;
        public final TextView lotNumber;
        public final TextView title;
        public final TextView artist;
        public final TextView price;
        public OverlayView overlay;
        public TextView bidLabel;

        /**
         * Reassigned on every bind, and the click listener reads it only when clicked, so a
         * recycled holder always posts the lot it currently shows.
         */
        public AuctionLotDetailEntry lot;

        public final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication app = BaseApplication.get(v.getContext());
                app.getLiveSalesEventBus().post(new LotClickedMessage(lot));
            }
        };

        /**
         * Registers the click listener and looks up every child view once; later binds reuse these
         * references.
         */
        public ReviewViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(clickListener);
            thumbnail = (ImageView) itemView.findViewById(com.auth0.android.lock.R.id.image);
            overlay = (OverlayView) itemView.findViewById(R.id.overlayThumbnail);
            lotNumber = (TextView) itemView.findViewById(R.id.textNumber);
            title = (TextView) itemView.findViewById(R.id.textTitle);
            artist = (TextView) itemView.findViewById(R.id.textAuthor);
            price = (TextView) itemView.findViewById(R.id.textPrice);
            bidLabel = (TextView) itemView.findViewById(R.id.lblBid);
        }

    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mainView = StringUtil.inflate(
                parent, R.layout.row_item_review_choice_mode, parent, false);
        return new ReviewViewHolder(mainView);
    }

    /**
     * The overlay shows only for lots that are neither active nor live. Without the premium layout
     * it is drawn from the lot's state through OverlayViewHelper with -1 as the last argument.
     * With the premium layout its state is cleared, but the overlay stays visible.
     */
    private void setupOverlay(final ReviewViewHolder holder, final AuctionLotSummaryEntry lot) {
        if (!lot.isActive() && !lot.isLive()) {
            if (holder.thumbnail != null && holder.overlay != null) {
                holder.overlay.setVisibility(View.VISIBLE);
                if (!DefaultBuildRules.getInstance().hasPremiumLayout() || lot.isLive()) {
                    OverlayViewHelper.getInstance().stateBasedOverlay(lot,
                            holder.overlay, holder.thumbnail, -1);
                } else {
                    holder.overlay.clearState();
                }
            }
        } else {
            holder.overlay.setVisibility(View.GONE);
        }
    }

    public void setupBidStatus(final ReviewViewHolder holder,
                               final AuctionLotSummaryEntry lot,
                               final AuctionSummaryEntry auction) {

        // Uses the same active/live test as setupOverlay, so the overlay and the status label
        // appear together.
        if (!lot.isActive() && !lot.isLive()) {
            if (mLotsStatusViewHelper == null) {
                mLotsStatusViewHelper = getLotStatusViewHelper(auction);
            }
            // The label is made visible before the helper fills it, so a row recycled from a
            // hidden state still shows its text.
            holder.bidLabel.setVisibility(View.VISIBLE);
            mLotsStatusViewHelper.stateBasedStatusText(holder.bidLabel.getContext(), auction, lot,
                    null, holder.bidLabel, null);
        } else {
            holder.bidLabel.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {
        AuctionLotDetailEntry lot = this.lots.get(position);
        holder.lot = lot;
        // Glide shows a placeholder while the thumbnail URL loads and a no-picture icon if it
        // fails; animation is turned off for this load.
        Glide.with(holder.itemView.getContext())
                .load(lot.getThumbnailUrl())
                .error(R.drawable.icon_no_pic)
                .placeholder(R.drawable.ic_placeholder)
                .dontAnimate()
                .centerInside()
                .fitCenter()
                .into(holder.thumbnail);
        holder.lotNumber.setText(lot.getLotIdentity());
        holder.title.setText(lot.getTitle());
        // A null or empty artist hides the field, so a recycled row never keeps the previous lot's
        // artist.
        if (!TextUtils.isEmpty(lot.getArtistName())) {
            holder.artist.setText(lot.getArtistName());
            holder.artist.setVisibility(View.VISIBLE);
        } else {
            holder.artist.setVisibility(View.GONE);
        }
        holder.price.setText(Utils.getEstimateValueText(lot));
        // Both helpers set visibility in every branch they handle, so a recycled row's overlay and
        // label follow the new lot.
        setupOverlay(holder, lot);
        setupBidStatus(holder, lot, lot.getAuction());
    }
}
