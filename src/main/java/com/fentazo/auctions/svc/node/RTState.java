/*
 * Real-time state of a lot: the active flag, current high bid, start, pause and end timestamps,
 * asking and starting prices in plain and percentage forms, and an auctioneer message. Predicates
 * such as isPaused, isClosed and isLastCall combine the active flag with those dates or with the
 * message text. The price getters turn the string prices into BigDecimal, choosing the percentage
 * variant when buyer premium is included. getOffIncrementBidPrice builds on getAskingPrice to pick
 * a lower allowed bid.
 */
package com.fentazo.auctions.svc.node;

import android.text.TextUtils;

import com.fentazo.auctions.util.DefaultBuildRules;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class RTState extends RTMessage {

    public static final String STATE_OFFERED_TO_WINNER = "offeredToWinner";
    public static final String STATE_OFFERED_TO_UNDERBIDDER = "offeredToUnderbidder";
    public static final String STATE_LOT_SELECTION_FINISHED = "lotSelectionFinished";
    public static final String STATE_LOT_SELECTION_FINISHED_BY_TIMEOUT = "lotSelectionFinishedByTimeout";
    public static final String STATE_LOT_SELECTION_FINISHED_NOT_INTERESTED = "lotSelectionFinishedNotInterested";
    public static final String STATE_GROUPED = "grouped";

    public boolean active;
    public RTBid highbid;
    public Date started_at;
    public Date paused_at;
    public Date ended_at;
    public Date starting_at;
    public Date ending_at;
    public String asking_price;
    public String asking_price_percentage;
    public int multiple;
    public String ending_price;
    public String starting_price;

    public String starting_price_percentage;
    public Object increment;
    public boolean increment_lock;
    private Date expires_at;
    private String[] allowed_off_increment_bids;
    private String message;//fair warning, last call, etc
    private String lot_id;
    private String state;
    private int timer;
    private Date rxts;

    public RTBid getHighBid() {
        return highbid;
    }

    public boolean isPassed() {
        // Passed means inactive with a high bid of exactly zero. compareTo ignores scale, so 0.00
        // counts too. This needs highbid to be set.
        return (!active && highbid.bid.compareTo(BigDecimal.valueOf(0)) == 0);
    }

    public boolean isPaused() {
        // Paused needs paused_at set while both end dates are still null. An inactive lot with
        // ended_at set is closed, not paused.
        return !active && ended_at == null && ending_at == null && paused_at != null;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isStandardMessage() {
        // True for any non-null message other than last call or fair warning, for example any
        // other text.
        return ((message != null) && !isLastCall() && !isFairWarning());
    }

    public boolean isLastCall() {
        // The match is case-insensitive and holds only while active: "LAST CALL" on an inactive
        // lot gives false.
        return (active && (message != null) && message.toLowerCase().equals("last call"));
    }

    public boolean isOfferedToWinner() {
        return STATE_OFFERED_TO_WINNER.equals(state);
    }

    public boolean isFairWarning() {
        return (active && (message != null) && message.toLowerCase().equals("fair warning"));
    }

    public boolean isTimed() {
        return timer > 0;
    }

    public boolean isLotSelectionFinished() {
        return STATE_LOT_SELECTION_FINISHED.equals(state);
    }

    public boolean isEnding() {
        return active && ended_at != null;
    }

    public boolean isClosed() {
        return !active && ended_at != null;
    }

    public boolean isOpeningBid() {
        return highbid.user_id == null && highbid.bid.compareTo(BigDecimal.valueOf(0)) == 0;
    }

    public Date getRxts() {
        return rxts;
    }

    public int getTimer() {
        return timer;
    }

    public String[] getAllowedOffIncrementBids() {
        return allowed_off_increment_bids;
    }

    public BigDecimal getAskingPrice(final boolean isBuyerPremiumIncluded) {
        // A null or empty price string yields BigDecimal.ZERO through getBigDecimal.
        return getBigDecimal(isBuyerPremiumIncluded ? asking_price_percentage : asking_price);
    }

    //highest allowed off-increment bid below the asking price, else the asking price
    public BigDecimal getOffIncrementBidPrice(final boolean isBuyerPremiumIncluded) {
        if (allowed_off_increment_bids == null || allowed_off_increment_bids.length <= 0) {
            return this.getAskingPrice(isBuyerPremiumIncluded);
        }

        final BigDecimal[] bigDecimalBids;

        bigDecimalBids = new BigDecimal[allowed_off_increment_bids.length];
        for (int i = 0; i < allowed_off_increment_bids.length; i++) {
            bigDecimalBids[i] = new BigDecimal(allowed_off_increment_bids[i]);
        }
        // Sorting in ascending order lets the loop stop at the first value not below the asking
        // price. With asking 120 and allowed ["150","90","110"], the sorted 90, 110, 150 sets the
        // result to 90, then to 110, then stops at 150, returning 110.
        Arrays.sort(bigDecimalBids);
        List<BigDecimal> bidsList = new ArrayList<>(Arrays.asList(bigDecimalBids));
        BigDecimal result = this.getAskingPrice(isBuyerPremiumIncluded);
        for (BigDecimal item : bidsList) {
            int compareResult = item.compareTo(getAskingPrice(isBuyerPremiumIncluded));
            if (compareResult < 0) {
                result = item;
            }
            if (compareResult >= 0) {
                break;
            }
        }

        return result;
    }

    public BigDecimal getStartingPrice(final boolean isBuyerPremiumIncluded) {
        return getBigDecimal(isBuyerPremiumIncluded ? starting_price_percentage : starting_price);
    }

    private BigDecimal getBigDecimal(final String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value);
    }

    public Object getIncrement() {
        return increment;
    }

    public int getEndingPrice() {
        final BigDecimal res = new BigDecimal(ending_price);
        // Requires ending_price to be a decimal string. intValue drops the fraction, so "250.75"
        // becomes 250.
        return res.intValue();
    }

    public String getState() {
        return state;
    }

    public String getLotId() {
        return lot_id;
    }

    public String getMessage() {
        return message;
    }

    public boolean isAskingPriceChangedByAuctioneer() {
        // A non-standard message here also rules out last call and fair warning, so the plain
        // branch is true only when message is null. The brand branch additionally requires rxts to
        // be set.
        if (DefaultBuildRules.getInstance().isPhillipsBrand()) {
            return rxts != null
                    && !isStandardMessage() && !isLastCall() && !isFairWarning();
        }
        return !isStandardMessage() && !isLastCall() && !isFairWarning();
    }


    public long getIntervalForFairWarning() {
        if (this.expires_at != null) {
            // Milliseconds left until expires_at. An expiry time already past and a missing
            // expires_at both give 0.
            final long interval = this.expires_at.getTime() - new Date().getTime();
            if (interval > 0) {
                return interval;
            }
        }
        return 0;
    }

    public boolean isFairWarningOccurring(final Date expires_at) {
        // Exact, case-sensitive match, unlike the lowercase check in isFairWarning, and it does
        // not depend on active.
        return this.message == null ? false : this.message.equals("Fair Warning");
    }

    //bidding has not been started yet
    public boolean isBiddingAboutToBegin() {
        return !active && started_at == null;
    }
}
