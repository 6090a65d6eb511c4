package com.fentazo.auctions.svc.node;

/**
 * A live bid the auctioneer rejected; it has the fields of a pending bid.
 */
public class RTRejectedBid extends RTMessage {

    private RTPendingBid bid;

    public RTRejectedBid(RTPendingBid bid) {
        this.bid = bid;
    }

    public RTPendingBid getBid() {
        return bid;
    }
}
