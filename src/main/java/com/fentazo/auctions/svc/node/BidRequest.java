/*
 * Holds bid fields under the snake_case names the JSON body uses; amount is a BigDecimal, so no
 * binary rounding alters the sum.
 */
package com.fentazo.auctions.svc.node;

import java.math.BigDecimal;

/**
 * Body of a live auction bid, sent as JSON.
 */
public class BidRequest {
    public String lot_id;
    public BigDecimal amount;
    public String bid_time;
    public boolean group;
    public boolean absentee;

    public BidRequest(String lotId, BigDecimal amount, String bidTime, boolean group, boolean absentee) {
        this.lot_id = lotId;
        this.amount = amount;
        this.bid_time = bidTime;
        this.group = group;
        this.absentee = absentee;
    }
}
