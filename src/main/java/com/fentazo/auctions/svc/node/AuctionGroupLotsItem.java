/*
 * Maps one lot's end-of-auction state from JSON through Gson, binding each snake_case key to a
 * camelCase field with @SerializedName. Getters only read these fields, and the class has no
 * Parcel support.
 */
package com.fentazo.auctions.svc.node;

import com.google.gson.annotations.SerializedName;

public class AuctionGroupLotsItem {
    /**
     * Gson fills these private fields directly from the named keys; no setters exist.
     */
    @SerializedName("row_id")
    private String rowId;
    @SerializedName("extended_end_time")
    private String extendedEndTime;
    @SerializedName("winning_bid_id")
    private String winningBidId;
    @SerializedName("winning_bid")
    private TimedAuctionBidEntry timedAuctionBidEntry;
    @SerializedName("sold_price")
    private String soldPrice;
    @SerializedName("status")
    private String status;

    /**
     * Returns the row_id value.
     */
    public String getId() {
        return rowId;
    }

    public String getExtendedEndTime() {
        return extendedEndTime;
    }

    public String getWinningBidId() {
        return winningBidId;
    }

    public TimedAuctionBidEntry getTimedAuctionBidEntry() {
        return timedAuctionBidEntry;
    }

    public String getSoldPrice() {
        return soldPrice;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Debug text; the nested winning bid is printed through its own toString.
        return "RTAuctionLotEnd{" +
               "row_id='" + rowId + '\'' +
               ", extended_end_time='" + extendedEndTime + '\'' +
               ", winning_bid_id='" + winningBidId + '\'' +
               ", winning_bid=" + timedAuctionBidEntry +
               ", sold_price='" + soldPrice + '\'' +
               ", status='" + status + '\'' +
               '}';
    }
}
