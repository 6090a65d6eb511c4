package com.fentazo.auctions.event;

import app.results.WrappedError;

/**
 * Returned when getting the lots summary fails.
 */
public class LotsSummaryFailedEvent extends WrappedError
{
	/**
	 * Passes the lots summary failure cause straight to WrappedError.
	 */
	public LotsSummaryFailedEvent(Throwable error) {
		super(error);
	}
}
