/*
 * Error event for loading lot details, wrapping the Throwable and recording the lot id.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class LotDetailsErrorEvent extends WrappedError
{
    public String lotId;
    
    public LotDetailsErrorEvent(Throwable error, String lotId) {
        super(error);
        
        this.lotId = lotId;
    }
}
