package com.fentazo.auctions.event;

import app.results.WrappedError;

/**
 * Returned when user registration fails.
 */
public class UserRegistrationFailedEvent extends WrappedError
{
	/**
	 * Passes the registration failure cause straight to WrappedError.
	 */
	public UserRegistrationFailedEvent(Throwable error)
	{
		super(error);
	}
}
