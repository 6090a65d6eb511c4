package com.fentazo.auctions.svc.node;

/**
 * A lot sold earlier in the live sale, with its status now.
 */
public class PreviousLotsItem {

    private String lot_id;
    private String status;

    public String getLotId() {
        return lot_id;
    }

    public String getStatus() {
        return status;
    }
}
