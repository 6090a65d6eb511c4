package com.fentazo.auctions.svc.node;

/**
 * One lot with its details, in response.
 */
public class AuctionLotDetailResponse extends GenericServerResponse {

    public AuctionLotDetailEntry response;
}
