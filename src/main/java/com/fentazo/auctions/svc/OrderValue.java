/*
 * Sort directions whose toString gives the server token; combined values join two directions with
 * '+', as in desc+asc.
 */
package com.fentazo.auctions.svc;

public enum OrderValue {

    ASC("asc"),
    ASC_ASC("asc+asc"),
    DESC_ASC("desc+asc"),
    DESC("desc");

    private String mServerValue;

    OrderValue(String serverValue) {
        mServerValue = serverValue;
    }

    @Override
    public String toString() {
        return mServerValue;
    }
}
