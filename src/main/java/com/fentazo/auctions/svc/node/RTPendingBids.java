package com.fentazo.auctions.svc.node;

/**
 * All pending live bids; the array arrives under the "message" key.
 */
public class RTPendingBids extends RTMessage {

    private RTPendingBid[] message;

    public RTPendingBid[] getMessage() {
        return message;
    }
}
