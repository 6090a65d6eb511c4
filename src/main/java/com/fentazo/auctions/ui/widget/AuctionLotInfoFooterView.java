/*
 * Shows which lot is on the block during a live sale and its current bid, all through one data
 * binding. updateAuctionInfoFooterContainer fills the title, description and bid when the lot
 * changes. updateAuctionInfoFooterCurrentBid can also be called alone to change just the bid
 * label.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.ViewAuctioninfoFooterBinding;
import com.fentazo.auctions.lot_group.entities.LotWrapper;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.util.CurrencyUtils;

import java.math.BigDecimal;

import app.util.StringUtil;

/**
 * The live-sale footer: the lot on the block (number, title) and its current bid.
 */
public class AuctionLotInfoFooterView extends FrameLayout {

    private final ViewAuctioninfoFooterBinding binding;

    public AuctionLotInfoFooterView(Context context) {
        this(context, null);
    }

    public AuctionLotInfoFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewAuctioninfoFooterBinding.inflate(LayoutInflater.from(context), this, true);
        // Colours come from the shared color manager; executing the bindings now applies them
        // before the view is first drawn.
        binding.setColorManager(StringUtil.getColorManager());
        binding.executePendingBindings();
    }

    public void updateAuctionInfoFooterContainer(LotWrapper lotWrapper, BigDecimal currentBid) {
        AuctionLotSummaryEntry lot = lotWrapper.getLot();
        // A group shows its mode title; a single lot shows the lot_number string built from its
        // lot identity.
        binding.lblFooterTitle.setText(lotWrapper.isGroup() ? lotWrapper.getModeTitle(getResources())
                : getContext().getString(R.string.lot_number, lot.getLotIdentity()));
        binding.lblFooterDescription.setText(lot.getTitle());
        updateAuctionInfoFooterCurrentBid(lot, currentBid);
    }

    /** A null bid (none yet) clears the bid label. */
    public void updateAuctionInfoFooterCurrentBid(AuctionLotSummaryEntry lot, BigDecimal currentBid) {
        // The amount is formatted in the currency of the lot's auction.
        binding.lblFooterBid.setText(currentBid == null ? ""
                : getContext().getString(R.string.bidding_room_current_bid,
                        CurrencyUtils.getSimpleCurrencyString(currentBid, lot.getAuction())));
    }
}
