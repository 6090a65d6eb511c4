/*
 * Turns lot-list options into an API URL through AuctionsApiUrlParamBuilder.
 * prepareUrlForSortingLots takes the caller's builder and adds categories, one sort order chosen
 * by a numeric code, and optional bottle, packaging, vintage and mixed or single-bottle filters.
 * prepareUrlForUpcomingLots starts a new builder from the auction's lot URL and picks the order
 * from the auction's state. Both return builder.build().
 */
package com.fentazo.auctions.util;

import com.fentazo.auctions.svc.OrderByField;
import com.fentazo.auctions.svc.OrderValue;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;

import timber.log.Timber;

public abstract class LotUtil {

    /**
     * Exactly one orderBy is applied for sortBy 0 to 9, and any other value adds no order. For
     * example, 2 orders by the low estimate ascending, 3 by the high estimate descending, and 8
     * and 9 both sort on current bid, ascending and descending.
     */
    public static String prepareUrlForSortingLots(AuctionsApiUrlParamBuilder builder, SearchFilterParameters sortFilterParameters) {
        builder.setCategories(sortFilterParameters.getCategories());

        int sortBy = sortFilterParameters.getSortBy();
        if (sortBy == 0) {
            builder.orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC);
        } else if (sortBy == 1) {
            // By Artist
            builder.orderBy(OrderByField.ARTIST_NAME, OrderValue.ASC);
        } else if (sortBy == 2) {
            // By Price Ascending
            builder.orderBy(OrderByField.ESTIMATE_LOW, OrderValue.ASC);
        } else if (sortBy == 3) {
            // By Price Descending
            builder.orderBy(OrderByField.ESTIMATE_HIGH, OrderValue.DESC);
        } else if (sortBy == 4) {
            // By Next Time Remaining
            builder.orderBy(OrderByField.TIME_LEFT_ACTIVE, OrderValue.ASC);
        } else if (sortBy == 5) {
            // By Oldest Vintage
            builder.orderBy(OrderByField.VINTAGE, OrderValue.ASC);
        } else if (sortBy == 6) {
            // By Newest Vintage
            builder.orderBy(OrderByField.VINTAGE, OrderValue.DESC);
        } else if (sortBy == 7) {
            // By Most Recently Created
            builder.orderBy(OrderByField.CREATED, OrderValue.DESC);
        } else if (sortBy == 9) {
            // By Current Bid Descending
            builder.orderBy(OrderByField.CURRENT_BID, OrderValue.DESC);
        } else if (sortBy == 8) {
            // By Current Bid Ascending
            builder.orderBy(OrderByField.CURRENT_BID, OrderValue.ASC);
        }

        // Bottle type is applied only when it is non-null and non-empty, so an empty selection
        // adds no size filter.
        if (sortFilterParameters.getBottleType() != null && !sortFilterParameters.getBottleType().isEmpty()) {
            builder.setBottleSize(sortFilterParameters.getBottleType());
        }
        if (sortFilterParameters.isIncludeMixedLots()) {
            builder.setMixedLots();
        }

        if (sortFilterParameters.isCardboardOnlyLots()) {
            builder.setPackageType();
        }

        // The two vintage range bounds are set independently, so either one may be sent without
        // the other.
        if (sortFilterParameters.getMaxVintageYear() != null) {
            builder.setVintageRangeHigh(sortFilterParameters.getMaxVintageYear());
        }

        if (sortFilterParameters.isSingleBottleLots()) {
            builder.setSingleBottleLots();
        }

        if (sortFilterParameters.getMinVintageYear() != null) {
            builder.setVintageRangeLow(sortFilterParameters.getMinVintageYear());
        }

        // Wines with no vintage send the literal string "null" for both year bounds through
        // setVintageYearHigh and setVintageYearLow. These are separate setters from the range
        // bounds above.
        if (sortFilterParameters.isWinesWithNoVintage()) {
            builder.setVintageYearHigh("null");
            builder.setVintageYearLow("null");
        }

        return builder.build();
    }

    public static String prepareUrlForUpcomingLots(AuctionSummaryEntry auction) {
        AuctionsApiUrlParamBuilder builder = new AuctionsApiUrlParamBuilder(auction.getLotUrl());
        // Closed timed auctions order by time left, exhibitions by lot number descending, and all
        // others by lot number ascending. The timed check comes first, so it wins for a closed
        // timed auction.
        if (auction.isTimedAuction() && auction.isAuctionClosed()) {
            // By Next Time Remaining
            builder.orderBy(OrderByField.TIME_LEFT_ACTIVE, OrderValue.ASC);
        } else if (auction.isExhibitionAuction()) {
            builder.orderBy(OrderByField.LOT_NUMBER, OrderValue.DESC);
        } else {
            builder.orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC);
        }
        String url = builder.build();
        // The final URL is logged at debug level through Timber.
        Timber.d("Url for lots: %s", url);

        return url;
    }
}
