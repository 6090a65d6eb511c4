package com.fentazo.auctions.svc.node;

/**
 * The answer to a bid on a timed auction, which also carries the timed-auction bid.
 */
public class TimedAuctionBidResponse extends BidResponse {

    private TimedAuctionBidEntry timed_auction_bid;

    public TimedAuctionBidEntry getTimedAuctionBidEntry() {
        return timed_auction_bid;
    }
}
