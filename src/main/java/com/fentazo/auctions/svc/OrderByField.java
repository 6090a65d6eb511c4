/*
 * Lists the fields a listing can be sorted by, each carrying the token sent to the server;
 * toString returns that token, so a constant can be concatenated straight into a request.
 */
package com.fentazo.auctions.svc;

public enum OrderByField {

    LOT_NUMBER("lot_number"),
    ARTIST_NAME("artist_name"),
    ESTIMATE_LOW("estimate_low"),
    ESTIMATE_HIGH("estimate_high"),
    AUCTION_DATE("auction_date"),
    BID_GROUP("bid_group"),
    /**
     * Values joined with '+' name several keys in one token, here extended_end_time and
     * lot_number.
     */
    TIME_LEFT("extended_end_time+lot_number"),
    RELEVANCE("relevance"),

    VINTAGE("vintage"),
    CREATED("created"),
    CURRENT_BID("current_bid+lot_number"),
    CURRENT_PRICE("current_price+lot_number"),
    TIME_LEFT_ACTIVE("is_active+extended_end_time+lot_number"),
    PREFERRED_ORDER("preferred_order"),
    PREFERRED_ORDER_NUMISMATIC("preferred_order+lot_number"),
    NAME("name"),
    CUSTOM_ORDER("custom_order+lot_number"),

    ;

    private String mServerValue;

    OrderByField(String serverValue) {
        mServerValue = serverValue;
    }

    @Override
    public String toString() {
        return mServerValue;
    }
}
