/*
 * Read-only message describing a finished auction: its row id plus the sold lot count, total sold
 * value and active lot count as ints. No constructor or setter here assigns these fields, so they
 * keep their defaults (null or 0) unless filled from outside this class.
 */
package com.fentazo.auctions.svc.node;

public class RTAuctionEnd extends RTMessage {
    private String row_id;
    private int sold_lot_count;
    private int total_sold_value;
    private int active_lot_count;

    public String getRowId() {
        return row_id;
    }

    public int getSoldLotCount() {
        return sold_lot_count;
    }

    public int getTotalSoldValue() {
        return total_sold_value;
    }

    public int getActiveLotCount() {
        return active_lot_count;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RTAuctionEnd{");
        sb.append("row_id='").append(row_id).append('\'');
        sb.append(", total_sold_value=").append(total_sold_value);
        sb.append(", active_lot_count=").append(active_lot_count);
        sb.append(", sold_lot_count=").append(sold_lot_count);
        sb.append(", id='").append(id).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
