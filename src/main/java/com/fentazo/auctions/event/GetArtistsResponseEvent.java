/*
 * Event that hands an ArtistsResponse to its subscribers in a public field set at construction.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.ArtistsResponse;

/**
 * Success counterpart of GetArtistsErrorEvent.
 */
public class GetArtistsResponseEvent
{
    public ArtistsResponse response;

    public GetArtistsResponseEvent(ArtistsResponse response) {
        this.response = response;
    }
}
