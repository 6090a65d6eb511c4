/*
 * Error event for fetching the current UTC time, wrapping the Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class GetCurrentTimeUtcErrorEvent extends WrappedError
{
    public GetCurrentTimeUtcErrorEvent(Throwable error) {
        super(error);
    }
}
