/*
 * Event carrying the id of the auction the user registered for.
 */
package com.fentazo.auctions.event;

/**
 * Success counterpart of AuctionRegistrationFailedEvent.
 */
public class AuctionRegistrationSuccessEvent
{
    public String auctionId;

    public AuctionRegistrationSuccessEvent(String auctionId) {
        this.auctionId = auctionId;
    }
}
