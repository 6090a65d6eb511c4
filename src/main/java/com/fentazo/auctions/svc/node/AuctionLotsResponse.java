package com.fentazo.auctions.svc.node;

import java.util.ArrayList;

/**
 * A page of lots in result_page, with query_info alongside.
 */
public class AuctionLotsResponse extends GenericServerResponse {
    public QueryInfo query_info;
    public ArrayList<AuctionLotSummaryEntry> result_page;
}
