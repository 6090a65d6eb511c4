/*
 * Wraps the resend failure and optionally a retry count; the one-argument constructor leaves
 * retryCount at the int default of 0.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

/**
 * Returned when the resend email request fails.
 */
public class ResendEmailFailureEvent extends WrappedError
{
	public int retryCount;

    public ResendEmailFailureEvent( Throwable error ) {
        super( error );
    }

    public ResendEmailFailureEvent( Throwable error, int retryCount ) {
        super( error );
		this.retryCount = retryCount;
    }
	
}
