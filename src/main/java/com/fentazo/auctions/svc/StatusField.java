package com.fentazo.auctions.svc;

/**
 * Lot statuses used as a filter. toString returns the wire value.
 */
public enum StatusField {

    ACTIVE("active"),
    SOLD("sold"),
    EXPIRED("expired"),
    RESERVE_NOT_MET("reserve_not_met");

    private String mServerValue;

    StatusField(String serverValue) {
        mServerValue = serverValue;
    }

    @Override
    public String toString() {
        return mServerValue;
    }
}
