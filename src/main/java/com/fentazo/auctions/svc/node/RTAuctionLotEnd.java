/*
 * Read-only message for the end of one auction lot. It carries the lot number and extension, the
 * extended end time, the winning bid as both an id and a TimedAuctionBidEntry, the sold price and
 * a status. Prices and times stay raw strings here, and any parsing is left to the caller.
 */
package com.fentazo.auctions.svc.node;

public class RTAuctionLotEnd extends RTMessage {
    private String row_id;
    private String lot_number;
    private String lot_number_extension;
    private String extended_end_time;
    private String winning_bid_id;
    private TimedAuctionBidEntry winning_bid;
    private String sold_price;
    private String status;

    public String getRowId() {
        return row_id;
    }

    public String getLotNumber() {
        return lot_number;
    }

    public String getLotNumberExtension() {
        return lot_number_extension;
    }

    public String getExtendedEndTime() {
        return extended_end_time;
    }

    public String getWinningBidId() {
        return winning_bid_id;
    }

    public TimedAuctionBidEntry getWinningBid() {
        return winning_bid;
    }

    public String getSoldPrice() {
        return sold_price;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Every field is quoted except winning_bid, which is appended through its own toString.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RTAuctionLotEnd{");
        sb.append("row_id='").append(row_id).append('\'');
        sb.append(", lot_number='").append(lot_number).append('\'');
        sb.append(", lot_number_extension='").append(lot_number_extension).append('\'');
        sb.append(", extended_end_time='").append(extended_end_time).append('\'');
        sb.append(", winning_bid_id='").append(winning_bid_id).append('\'');
        sb.append(", winning_bid=").append(winning_bid);
        sb.append(", sold_price='").append(sold_price).append('\'');
        sb.append(", status='").append(status).append('\'');
        // id is inherited from RTMessage and printed last, after all the lot fields.
        sb.append(", id='").append(id).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
