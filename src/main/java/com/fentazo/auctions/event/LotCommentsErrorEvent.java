/*
 * Error event for fetching lot comments, wrapping the causing Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class LotCommentsErrorEvent extends WrappedError
{
    
    public LotCommentsErrorEvent(Throwable error) {
        super(error);
    }
}
