/*
 * Fills the status TextView for the three lot states it overrides. Each method first makes the bid
 * and status views visible through setBidViewVisible, then sets the colour from colorManager and
 * the text from string resources; context and colorManager are inherited. Every method returns at
 * once when there is no status view.
 */
package com.fentazo.auctions.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;

/**
 * Status text of a lot in a live (not timed) auction: the user's bid or the starting price while
 * the lot is open, "now" while it is in the bidding room, "passed" once it closed unsold.
 */
public class LotStatusViewDefaultHelper extends LotStatusViewHelper {

    public LotStatusViewDefaultHelper() {
    }

    public LotStatusViewDefaultHelper(boolean isLotdetails) {
        super(isLotdetails);
    }

    @Override
    public void active(AuctionSummaryEntry auctionEntry, AuctionLotSummaryEntry lotEntry, TextView currentBidTextView, TextView statusTextView, ImageView statusImageView) {
        if (statusTextView == null)
            return;
        // The user's own bid takes priority over the starting price. The text is the "your bid"
        // label, one space, then the formatted max bid.
        BidEntry userBid = lotEntry.getBidEntry();
        if (userBid != null) {
            setBidViewVisible(currentBidTextView, statusTextView, true, lotEntry.isActive());
            statusTextView.setTextColor(colorManager.getOverlayBidding());
            statusTextView.setText(String.format("%s %s", context.getString(R.string.lot_review_your_bid),
                    CurrencyUtils.getValidatedSimpleCurrencyString(context, userBid.getMaxBidCurrencyValue())));
        } else if (lotEntry.getStartingPrice() != null && DefaultBuildRules.getInstance().shouldDisplayStartingPrice()) {
            // Reached only with no user bid, a starting price present and the build rules allowing
            // it. Otherwise the status view keeps its old text and visibility.
            setBidViewVisible(currentBidTextView, statusTextView, true, lotEntry.isActive());
            statusTextView.setTextColor(colorManager.getTextColorSold());
            statusTextView.setText(String.format("%s %s", context.getString(R.string.lot_review_startingbid),
                    CurrencyUtils.getValidatedSimpleCurrencyString(context, lotEntry.getStartingPrice())));
        }
    }

    @Override
    public void now(AuctionSummaryEntry auctionEntry, AuctionLotSummaryEntry lotEntry, TextView currentBidTextView, TextView statusTextView, ImageView statusImageView) {
        if (statusTextView == null)
            return;
        setBidViewVisible(currentBidTextView, statusTextView, true, lotEntry.isActive());
        statusTextView.setTextColor(colorManager.getOverlayNow());
        statusTextView.setText(context.getString(R.string.label_now));
    }

    @Override
    public void passed(AuctionSummaryEntry auctionEntry, AuctionLotSummaryEntry lotEntry, TextView currentBidTextView, TextView statusTextView, ImageView statusImageView) {
        if (statusTextView == null)
            return;
        setBidViewVisible(currentBidTextView, statusTextView, true, lotEntry.isActive());
        statusTextView.setTextColor(colorManager.getTextColorSold());
        // The passed resource holds HTML, so it is converted to styled text first.
        statusTextView.setText(Utils.getStringFromHtml(context.getString(R.string.lot_review_passed)));
        // Set to VISIBLE explicitly here, in addition to what setBidViewVisible does.
        statusTextView.setVisibility(View.VISIBLE);
    }
}
