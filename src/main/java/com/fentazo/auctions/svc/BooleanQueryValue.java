package com.fentazo.auctions.svc;

/**
 * Boolean filter values sent to the server. toString returns the wire value.
 */
public enum BooleanQueryValue {

    ALWAYS_TRUE("true");

    private String mServerValue;

    BooleanQueryValue(String serverValue) {
        mServerValue = serverValue;
    }

    @Override
    public String toString() {
        return mServerValue;
    }
}
