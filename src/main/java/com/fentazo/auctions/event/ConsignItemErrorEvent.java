/*
 * Error event for consigning an item, wrapping the causing Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class ConsignItemErrorEvent extends WrappedError
{
    
    public ConsignItemErrorEvent(Throwable error) {
        super(error);
    }
    
}
