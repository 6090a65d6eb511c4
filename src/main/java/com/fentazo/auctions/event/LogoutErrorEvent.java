/*
 * Keeps the Throwable behind the logout failure inside WrappedError.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

/**
 * Returned when logout fails.
 */
public class LogoutErrorEvent extends WrappedError
{
	public LogoutErrorEvent(Throwable error) {
		super(error);
	}
}
