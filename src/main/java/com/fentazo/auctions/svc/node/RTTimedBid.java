/*
 * Timed-auction bid message pairing the bid with its lot, and carrying a list of group lot items
 * taken from the auction_lots key under the name lotTimerUpdateAuctionItems.
 */
package com.fentazo.auctions.svc.node;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RTTimedBid extends RTMessage {

    public TimedAuctionBidEntry bid;
    public AuctionLotDetailEntry auction_lot;
    @SerializedName("auction_lots")
    private List<AuctionGroupLotsItem> lotTimerUpdateAuctionItems;

    /**
     * @return the timed auction bid
     */
    public TimedAuctionBidEntry getBid() {
        return bid;
    }

    /**
     * @return the auction_lot
     */
    public AuctionLotDetailEntry getAuctionLot() {
        return auction_lot;
    }

    public List<AuctionGroupLotsItem> getLotTimerUpdateAuctionItems() {
        return lotTimerUpdateAuctionItems;
    }

}
