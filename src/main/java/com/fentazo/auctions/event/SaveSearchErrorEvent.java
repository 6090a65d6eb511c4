/*
 * Error event for saving a search, wrapping the causing Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class SaveSearchErrorEvent extends WrappedError
{
	
	public SaveSearchErrorEvent(Throwable error) {
		super(error);
	}
	
}
