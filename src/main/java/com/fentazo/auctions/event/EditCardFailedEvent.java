/*
 * Failure event for editing a card, wrapping the causing Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class EditCardFailedEvent extends WrappedError
{
	
	public EditCardFailedEvent(Throwable error) {
		super(error);
	}
}
