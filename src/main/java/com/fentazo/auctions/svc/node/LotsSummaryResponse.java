package com.fentazo.auctions.svc.node;

/**
 * The lot counts of an auction in response.
 */
public class LotsSummaryResponse extends GenericServerResponse {
    public LotsSummaryEntry response;
}
