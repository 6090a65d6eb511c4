/*
 * Carries the list of lot items that Gson fills from the JSON key "auction_lots", with a getter
 * and a debug string.
 */
package com.fentazo.auctions.svc.node;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RTAuctionLotGroupEndMessage extends RTMessage {

    @SerializedName("auction_lots")
    private List<AuctionGroupLotsItem> auctionLots;

    public List<AuctionGroupLotsItem> getAuctionLots() {
        // Returns the stored list itself, which stays null when the JSON has no "auction_lots"
        // key.
        return auctionLots;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RTAuctionLotGroupEndMessage{");
        // Relies on the list's own toString inside quotes.
        sb.append(", auction_lots='").append(auctionLots).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
