/*
 * Failure event for watching or unwatching an artist, keeping the artist id and the watchRequested
 * flag that tells which of the two was attempted.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class WatchArtistFailedEvent extends WrappedError
{
	public String artistId;
	public boolean watchRequested;

    public WatchArtistFailedEvent(Throwable error, boolean watchRequested, String artistId) {
        super(error);
        this.artistId = artistId;
		this.watchRequested = watchRequested;
    }
}
