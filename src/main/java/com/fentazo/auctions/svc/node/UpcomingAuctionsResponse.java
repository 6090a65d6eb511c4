package com.fentazo.auctions.svc.node;

import java.util.ArrayList;

/**
 * A page of auctions in result_page, with query_info alongside.
 */
public class UpcomingAuctionsResponse extends GenericServerResponse {
    public QueryInfo query_info;
    public ArrayList<AuctionSummaryEntry> result_page;
}
