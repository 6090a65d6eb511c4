/*
 * Event carrying the id of the auction whose spending limit was updated.
 */
package com.fentazo.auctions.event;

/**
 * Success counterpart of UpdateMaxSpendableErrorEvent.
 */
public class UpdateMaxSpendableResponseEvent
{
    public String auctionId;

    public UpdateMaxSpendableResponseEvent(String auctionId) {
        this.auctionId = auctionId;
    }
}
