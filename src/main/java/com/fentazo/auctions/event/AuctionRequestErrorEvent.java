/*
 * Error event for an auction request, wrapping the Throwable and keeping the caller's request id
 * in a final field.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class AuctionRequestErrorEvent extends WrappedError
{
    public final String requestId;
    
    public AuctionRequestErrorEvent(Throwable error, String requestId) {
        super(error);
        
        this.requestId = requestId;
    }
    
}
