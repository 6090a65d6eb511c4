/*
 * Error event for fetching artists, wrapping the causing Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class GetArtistsErrorEvent extends WrappedError
{
    public GetArtistsErrorEvent(Throwable error) {
        super(error);
    }
}
