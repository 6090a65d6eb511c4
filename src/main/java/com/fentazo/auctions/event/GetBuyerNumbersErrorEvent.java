/*
 * Error event for fetching buyer numbers, wrapping the causing Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class GetBuyerNumbersErrorEvent extends WrappedError
{
    public GetBuyerNumbersErrorEvent(Throwable error) {
        super(error);
    }
}
