package com.fentazo.auctions.svc.node;

/**
 * A live bid waiting for the auctioneer, with the user who placed it.
 */
public class RTPendingBid extends RTMessage {

    private ItemEntry user;
    private String user_id;

    public ItemEntry getUser() {
        return user;
    }

    public String getUserId() {
        return user_id;
    }
}
