package com.fentazo.auctions.svc.node;

/**
 * Whether the user may now bid off the increment table.
 */
public class RTOffIncrementBidding extends RTMessage {

    private boolean can_bid;

    public boolean canBid() {
        return can_bid;
    }
}
