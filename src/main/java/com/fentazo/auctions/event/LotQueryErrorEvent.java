/*
 * Error event for a lot query, wrapping the Throwable and keeping the lotQueryId of that query.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class LotQueryErrorEvent extends WrappedError
{
    public String lotQueryId;
    
    public LotQueryErrorEvent(Throwable error, String lotQueryId) {
        super(error);
        
        this.lotQueryId = lotQueryId;
    }
}
