/*
 * Error event for deleting a bid, holding the Throwable and the id of the bid.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class DeleteBidErrorEvent extends WrappedError
{
    public String bidId;
    
    public DeleteBidErrorEvent(Throwable error, String lotListQueryId, String bidId) {
        super(error);
        
        this.bidId = bidId;
    }
}
