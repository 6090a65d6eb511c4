package com.fentazo.auctions.svc.node;

import java.util.List;

/**
 * New end times, statuses and bids of the lots of a group whose end time was extended.
 */
public class RTAuctionLotGroupExtendedEndTime extends RTMessage {

    private List<AuctionLotSummaryEntry> auction_lots;

    public List<AuctionLotSummaryEntry> getLots() {
        return auction_lots;
    }
}
