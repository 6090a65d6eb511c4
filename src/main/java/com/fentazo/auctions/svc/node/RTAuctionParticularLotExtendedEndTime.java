/*
 * Message with a list of lots whose end times were extended, each lot carrying a row id, its timed
 * auction bid, sold price, status and new end time. @SerializedName maps the snake_case JSON keys
 * onto the camelCase fields.
 */
package com.fentazo.auctions.svc.node;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RTAuctionParticularLotExtendedEndTime extends RTMessage {

    @SerializedName("auction_lots")
    @Expose
    private List<AuctionLot> auctionLots = null;

    public List<AuctionLot> getAuctionLots() {
        return auctionLots;
    }

    public class AuctionLot {

        @SerializedName("row_id")
        @Expose
        private String rowId;
        @SerializedName("timed_auction_bid")
        @Expose
        private TimedAuctionBidEntry timedAuctionBid;
        @SerializedName("sold_price")
        @Expose
        private String soldPrice;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("extended_end_time")
        @Expose
        private String extendedEndTime;

        public String getExtendedEndTime() {
            return extendedEndTime;
        }

        public String getRowId() {
            return rowId;
        }

        public String getSoldPrice() {
            return soldPrice;
        }

        public String getStatus() {
            return status;
        }

        public TimedAuctionBidEntry getTimedAuctionBid() {
            return timedAuctionBid;
        }

        /**
         * The only mutator on a lot, letting callers overwrite the status after deserialization.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
