/*
 * Event carrying a watch flag and the watch URL of the artist, both set by its constructor.
 */
package com.fentazo.auctions.event;

/**
 * Success counterpart of WatchArtistFailedEvent.
 */
public class WatchArtistSuccessEvent
{
    public boolean watch;
    public String watchUrl;

    public WatchArtistSuccessEvent(boolean watch, String watchUrl) {
        this.watch = watch;
        this.watchUrl = watchUrl;
    }
}
