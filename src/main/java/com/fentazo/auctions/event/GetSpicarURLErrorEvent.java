/*
 * Error event for the Spicar URL request, wrapping the causing Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class GetSpicarURLErrorEvent extends WrappedError
{
	public GetSpicarURLErrorEvent(Throwable error)
	{
		super(error);
	}
}
