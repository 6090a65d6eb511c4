/*
 * Response event for a lot query, pairing its lotQueryId, the same field LotQueryErrorEvent
 * carries, with the returned lot summaries and the QueryInfo.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.QueryInfo;

import java.util.Collection;

public class LotQueryResponseEvent
{
    public String lotQueryId;
    public Collection<AuctionLotSummaryEntry> lots;
    public QueryInfo queryInfo;

    public LotQueryResponseEvent(String lotQueryId, Collection<AuctionLotSummaryEntry> lots, QueryInfo queryInfo)
    {
        this.lotQueryId = lotQueryId;
        // The caller's collection is stored directly, so handlers see the same object the sender
        // built.
        this.lots = lots;
        this.queryInfo = queryInfo;
    }
}
