package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.TimedAuctionBidEntry;

/**
 * Success counterpart of BidSubmitErrorEvent: the bid the server accepted (with its timed-auction entry on a timed auction), or the bids of a group.
 */
public class BidSubmitResponseEvent
{
    public BidEntry bidEntry;
    public TimedAuctionBidEntry timedAuctionBidEntry;
    public BidEntry[] bidEntries;

    public BidSubmitResponseEvent(BidEntry bidEntry, TimedAuctionBidEntry timedAuctionBidEntry) {
        this.bidEntry = bidEntry;
        this.timedAuctionBidEntry = timedAuctionBidEntry;
    }

    public BidSubmitResponseEvent(BidEntry bidEntry) {
        this.bidEntry = bidEntry;
    }

    public BidSubmitResponseEvent(BidEntry[] bidEntries) {
        this.bidEntries = bidEntries;
    }
}
