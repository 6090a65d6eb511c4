/*
 * Real-time bid message holding the bid in two amounts, plus a paddle, user, type, state, and a
 * send and a receive timestamp.
 */
package com.fentazo.auctions.svc.node;

import java.math.BigDecimal;
import java.util.Date;

public class RTBid extends RTMessage {

    public String paddle;
    public String user_id;
    public Date txts;

    public RTState state;
    public BigDecimal bid;
    public BigDecimal bid_percentage;
    public String type;
    public Date rxts;

    public boolean active;

    /**
     * Passing true returns bid_percentage, and passing false returns the plain bid.
     */
    public BigDecimal getAmount(final boolean isBuyerPremiumIncluded) {
        return isBuyerPremiumIncluded ? bid_percentage : bid;
    }

    public String getPaddleNumber() {
        return paddle;
    }

    public RTState getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public Date getTimestamp() {
        return rxts;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isFloorBid() {
        return "floor".equals(this.type);
    }

    public String getUserId() {
        return this.user_id;
    }

    public long getLatency() {
        // Milliseconds from txts to rxts, or -1 when either is missing: txts at 1000 and rxts at
        // 1250 gives 250.
        return rxts == null || txts == null ? -1 : rxts.getTime() - txts.getTime();
    }
}
