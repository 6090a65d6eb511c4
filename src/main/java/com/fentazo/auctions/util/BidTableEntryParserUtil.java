package com.fentazo.auctions.util;

import androidx.annotation.Nullable;

import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.BidTableEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Expands a bid table into the ascending list of bid amounts that may be offered, as plain decimal
 * strings.
 */
public class BidTableEntryParserUtil {

    //cap on the number of bid levels counted above the current bid
    private static final int MAX_BIDS_COUNT_ABOVE_CURRENT = 8000;

    /**
     * returns list of bidLevels built from the bid table, with at most
     * MAX_BIDS_COUNT_ABOVE_CURRENT levels counted per table entry once the current bid is passed
     * minimum is startingBid if currentBid is null
     * @param currentBidPrice current bid (last bid)
     * @param startingBidPrice minimum bid price
     * @param bidTableEntries bid level table
     * @return list of bidLevels
     */
    public static List<String> parseBidTableEntryArray(String currentBidPrice, CurrencyValue startingBidPrice, BidTableEntry[] bidTableEntries, boolean timedAuction, boolean enableClosedTimedAuctionNoBidsFix, boolean isAbsentee, AuctionLotSummaryEntry lotSummaryEntry) {
        // Null means no starting price, and the per-entry parsing then falls back to "0.00". Timed
        // auctions keep any given starting price.
        String startingBidValue = null;

        if (startingBidPrice != null && !Utils.isEmpty(startingBidPrice.getValue())) {
            startingBidValue = startingBidPrice.getValue();

            if (!timedAuction) {
                //if current bid is null, that means it's the first one there are none yet
                if (!Utils.isEmpty(currentBidPrice)) {
                    //keep the starting bid only if it is larger than the current bid,
                    //else clear it out, so that it will use default (0)
                    if (!(Float.valueOf(startingBidValue) > Float.valueOf(currentBidPrice))) {
                        // Equal values also clear it. Both strings are parsed as floats, which
                        // throws NumberFormatException on non-numbers.
                        startingBidValue = null;
                    }
                }
            }
        }

        List<String> allowableBids = new ArrayList<>();

        // Each entry covers its own value up to, but not including, the next entry's value. An
        // entry that is not below the next one yields nothing.
        for (int i = 0; i < bidTableEntries.length; i++) {
            BidTableEntry bte = bidTableEntries[i];
            BigDecimal startBidInArray = new BigDecimal(bte.getValue());
            BigDecimal stopBidInArray;

            if (i < (bidTableEntries.length - 1)) {
                BidTableEntry bteNext = bidTableEntries[i + 1];
                stopBidInArray = new BigDecimal(bteNext.getValue());
            } else {
                // The last entry stops at the configured maximum plus one, so the maximum itself
                // can be offered: a maximum of 1000 gives a stop of 1001, and 1000 passes the
                // strict comparison.
                stopBidInArray = DefaultBuildRules.getInstance().getMaximumBidAmount().add(new BigDecimal(1));
            }

            List<String> allowableBidsInTableEntry = getValuesFromBidTableEntry(currentBidPrice, startingBidValue, bte.getSteps(), startBidInArray, stopBidInArray, timedAuction, enableClosedTimedAuctionNoBidsFix, isAbsentee, lotSummaryEntry);
            allowableBids.addAll(allowableBidsInTableEntry);
        }

        return allowableBids;
    }

    /**
     * Adds the steps in turn, restarting from the first step when they run out. steps must not be
     * empty, or iter.next() throws NoSuchElementException.
     */
    private static List<String> getValuesFromBidTableEntry(@Nullable String currentBidPrice, @Nullable String startingBidPrice, List<String> steps, BigDecimal startBidInArray, BigDecimal stopBidInArray, boolean timedAuction, boolean enableClosedTimedAuctionNoBidsFix, boolean isAbsentee, AuctionLotSummaryEntry lotSummaryEntry) {

        if (Utils.isEmpty(startingBidPrice)) {
            startingBidPrice = "0.00";
        }

        boolean isCurrentBidPricePresent = !Utils.isEmpty(currentBidPrice);

        BigDecimal realCurrent = new BigDecimal(isCurrentBidPricePresent ? currentBidPrice : startingBidPrice);

        Iterator<String> iter = steps.iterator();

        // a table entry starting at zero would offer a bid of 0, so start one step above it
        if (startBidInArray.compareTo(BigDecimal.ZERO) == 0) {
            // This consumes the first step, so the next increment uses the second.
            startBidInArray = startBidInArray.add(new BigDecimal(iter.next()));
        }

        BigDecimal iterator = startBidInArray;
        List<String> allowableBids = new ArrayList<String>();

        // count only grows after a level above the current price, or an added level, has been
        // seen, so lower levels are never capped.
        int count = 0;

        if (timedAuction) {
            // once set, every further step counts towards the cap
            boolean foundAnyValid = false;

            while (iterator.compareTo(stopBidInArray) < 0 && count < MAX_BIDS_COUNT_ABOVE_CURRENT) {
                // Timed auctions offer levels strictly above the timed auction bid and no higher
                // than the bid entry's max bid. lotSummaryEntry must be non-null here.
                if (iterator.compareTo(new BigDecimal(lotSummaryEntry.getTimedAuctionBid().getAmount(lotSummaryEntry.getAuction().isPercentageBidding()))) > 0) {
                    if (iterator.compareTo(new BigDecimal(lotSummaryEntry.getBidEntry().getMaxBid(lotSummaryEntry.getAuction().isPercentageBidding()))) <= 0) {
                        allowableBids.add(String.valueOf(iterator));
                        foundAnyValid = true;
                    }
                }

                if (iterator.compareTo(realCurrent) > 0) {
                    foundAnyValid = true;
                }

                //reset the iterator before we add for the next price
                if (!iter.hasNext()) {
                    iter = steps.iterator();
                }

                iterator = iterator.add(new BigDecimal(iter.next()));
                if(foundAnyValid) {
                    ++count;
                }
            }
        }
        else {
            // once set, every further step counts towards the cap
            boolean foundAnyValid = false;

            while (iterator.compareTo(stopBidInArray) < 0 && count < MAX_BIDS_COUNT_ABOVE_CURRENT) {
                // In the else branch, ?: binds looser than ||, so the absentee exception applies
                // only when there is no current bid. With a current bid, only levels strictly
                // above it pass.
                if (enableClosedTimedAuctionNoBidsFix) {
                    if (iterator.compareTo(new BigDecimal(startingBidPrice)) >= 0 || (isAbsentee && DefaultBuildRules.getInstance().isBlockAbsenteeBidsBelowStartingPrice())) {
                        allowableBids.add(String.valueOf(iterator));
                    }
                } else {
                    //if there is a current bid, it must be above that, else it must be above the starting
                    //or an absentee bid with the flag enabled that "blocks" absentee bids below the starting price.
                    if (isCurrentBidPricePresent ? iterator.compareTo(realCurrent) > 0 : iterator.compareTo(realCurrent) >= 0 || (isAbsentee && DefaultBuildRules.getInstance().isBlockAbsenteeBidsBelowStartingPrice())) {
                        allowableBids.add(String.valueOf(iterator));
                        foundAnyValid = true;
                    }
                }

                if (iterator.compareTo(realCurrent) > 0) {
                    foundAnyValid = true;
                }

                //reset the iterator before we add for the next price
                if (!iter.hasNext()) {
                    iter = steps.iterator();
                }

                iterator = iterator.add(new BigDecimal(iter.next()));
                if(foundAnyValid) {
                    ++count;
                }
            }
        }

        return allowableBids;
    }

}
