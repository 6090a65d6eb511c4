package com.fentazo.auctions.svc.node;

/**
 * The realtime server's answer to a live bid.
 */
public class LiveBidResponse extends GenericServerResponse {

    private LiveBidEntry response;

    public LiveBidEntry getResponse() {
        return response;
    }
}
