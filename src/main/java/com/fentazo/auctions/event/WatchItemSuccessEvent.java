/*
 * Event carrying a lot's watched flag with its id and summary, plus lotIndex, an int position
 * passed through unchanged, so a list screen can find the affected row.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;

/**
 * Success counterpart of WatchItemFailedEvent.
 */
public class WatchItemSuccessEvent
{
    public boolean watched;
    public String lotId;
    public AuctionLotSummaryEntry lotSummary;
    public int lotIndex;

    public WatchItemSuccessEvent(boolean watched, String lotId, AuctionLotSummaryEntry lotSummary, int lotIndex) {
        this.watched = watched;
        this.lotId = lotId;
        this.lotSummary = lotSummary;
        this.lotIndex = lotIndex;
    }
}
