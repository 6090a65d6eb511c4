/*
 * Event carrying a page of auction summaries together with its QueryInfo and the key of the query.
 * A subscriber that keeps several auction lists can compare auctionsKey to tell which list the
 * result belongs to.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.QueryInfo;
import java.util.List;

/**
 * Success counterpart of GetAuctionsErrorEvent; auctionsKey is the URL that was queried.
 */
public class GetAuctionsResponseEvent
{
    public List<AuctionSummaryEntry> auctions;
    public QueryInfo queryInfo;
    public String auctionsKey;

    public GetAuctionsResponseEvent(List<AuctionSummaryEntry> auctions, QueryInfo queryInfo, String auctionsKey) {
        this.auctions = auctions;
        this.queryInfo = queryInfo;
        this.auctionsKey = auctionsKey;
    }
}
