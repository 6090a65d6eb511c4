package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.AuctionDetailEntry;

/**
 * Success counterpart of AuctionRequestErrorEvent; isDetails tells a details request from a plain one.
 */
public class AuctionResponseEvent
{
    public AuctionDetailEntry auction;
    public boolean isDetails;

    public AuctionResponseEvent(AuctionDetailEntry auction) {
        this.auction = auction;
    }

    public AuctionResponseEvent(AuctionDetailEntry auction, boolean isDetails) {
        this.auction = auction;
        this.isDetails = isDetails;
    }
}
