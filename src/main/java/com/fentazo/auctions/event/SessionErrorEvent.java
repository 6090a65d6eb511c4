/*
 * Error event for a session failure, wrapping the causing Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class SessionErrorEvent extends WrappedError
{
    
    public SessionErrorEvent(Throwable error) {
        super(error);
    }
    
}
