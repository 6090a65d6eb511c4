package com.fentazo.auctions.util;

import com.fentazo.auctions.svc.api.timed.TimedAuctionEvent.AuctionEnd;
import com.fentazo.auctions.svc.api.timed.TimedAuctionEvent.AuctionLotGroupExtendedEndTime;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.RTTimedBid;

import java.util.List;

/**
 * Related methods to work with Auction Lot and Auction
 */
public abstract class AuctionMessagesUtils {

    /**
     *
     * @param event The Auction End message sent from server
     * @param auctionEntry The target auction for this message
     * @return TRUE if the payload of the message come from the given {@code auctionEntry}
     */
    public static boolean isMessageForAuction(AuctionEnd event, AuctionSummaryEntry auctionEntry) {
        // Matches the event's row id against the auction id. The event data and its row id must be
        // non-null.
        return event.payload.getRowId().equals(auctionEntry.getId());
    }

    /**
     *
     * @param event The lot group extended end time message sent from server
     * @param auctionEntry The target auction for this message
     * @return TRUE if the payload of the message come from the given {@code auctionEntry}
     */
    public static boolean isMessageForAuction(AuctionLotGroupExtendedEndTime event, AuctionSummaryEntry auctionEntry) {
        List<AuctionLotSummaryEntry> lots = event.payload.getLots();
        // An event with no lots belongs to no auction.
        if (lots == null || lots.isEmpty()) {
            return false;
        }

        // Only the first lot is checked, so all lots in one event are taken to share an auction.
        AuctionLotSummaryEntry timedAuctionLot = lots.get(0);
        return auctionEntry.getId().equals(timedAuctionLot.getAuction().getId());
    }


    /**
     *
     * @param bid Timed Auction Bid of a given lot item
     * @return The lot item ID.
     */
    public static String getAuctionLotId(RTTimedBid bid) {
        // The bid must carry its auction lot.
        return bid.getAuctionLot().getId();
    }
}
