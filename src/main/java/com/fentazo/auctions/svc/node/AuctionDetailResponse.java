package com.fentazo.auctions.svc.node;

/**
 * One auction in response.
 */
public class AuctionDetailResponse extends GenericServerResponse {
    public AuctionDetailEntry response;
}
