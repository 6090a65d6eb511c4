/*
 * Names the field sets as lowercase strings. toString returns the constant's explicit value when
 * it has one, otherwise the constant name in lowercase.
 */
package com.fentazo.auctions.svc.node;

public enum Fieldset {
    SUMMARY,
    DESCRIPTION,
    WINE,
    TIMED_AUCTION("timed-auction"),
    DETAIL,
    DOCUMENT_REPOSITORY("document-repository"),
    REAL_ESTATE_DETAIL("real-estate-detail"),
    RESERVE_STATUS("reserve-status"),
    REAL_ESTATE_SUMMARY("real-estate-summary"),
    YOUTUBE,
    THREESIXTY_IMAGES("360-images"),
    LIVE_BID_TIMED_COUNT("live-bid-timed-count"),
    CONDITION_REPORT("condition-report"),
    CONFIRMED_SALE("confirmed-sale"),
    EDITORIAL("editorial"),
	LOT_NUMBER("lot-number"),
    BANNER("banner"),
    HIGHLIGHT_HEADER("highlight-header"),
    OG_PROPERTY_DETAIL("og-property-detail"),
    EXTERNAL_URL("external-url"),
    SPIN_CAR("spincar"),
    PICKUP_ADDRESS("pickup-address");


    private String mValue;

    Fieldset() { }

    Fieldset(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        if (mValue != null) return mValue;
        // Example: SUMMARY gives "summary", while THREESIXTY_IMAGES gives its explicit
        // "360-images".
        return super.toString().toLowerCase();
    }
}
