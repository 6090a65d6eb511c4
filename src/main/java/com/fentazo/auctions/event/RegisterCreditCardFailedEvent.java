/*
 * Failure event for registering a credit card, wrapping the causing Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class RegisterCreditCardFailedEvent extends WrappedError
{
	
	public RegisterCreditCardFailedEvent(Throwable error) {
		super(error);
	}
	
}
