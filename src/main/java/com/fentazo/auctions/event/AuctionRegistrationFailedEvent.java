/*
 * Failure event for auction registration that wraps the Throwable and records the id of the
 * auction concerned.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class AuctionRegistrationFailedEvent extends WrappedError
{
    public String auctionId;
    
    public AuctionRegistrationFailedEvent(Throwable error, String auctionId) {
        super(error);
        
        this.auctionId = auctionId;
    }
    
}
