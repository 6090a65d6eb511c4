/*
 * Error event for fetching auctions, wrapping the Throwable and keeping the caller's auctionsKey
 * in a final field.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class GetAuctionsErrorEvent extends WrappedError
{

    public final String auctionsKey;

    public GetAuctionsErrorEvent( Throwable error, String auctionsKey ) {
        super( error );

        this.auctionsKey = auctionsKey;
    }

}
