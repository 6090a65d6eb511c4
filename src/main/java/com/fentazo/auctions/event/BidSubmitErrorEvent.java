/*
 * Error event for a bid submission; unlike most events here, the constructor takes the bid id
 * before the Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class BidSubmitErrorEvent extends WrappedError
{
    public String bidId;
    
    public BidSubmitErrorEvent(String bidId, Throwable error) {
        super(error);
        
        this.bidId = bidId;
    }
    
}
