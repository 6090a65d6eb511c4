package com.fentazo.auctions.svc.node;

import java.util.List;

/**
 * New statuses of lots sold earlier in the live sale.
 */
public class RTPreviousLotsUpdate extends RTMessage {

    private List<PreviousLotsItem> lots;

    public List<PreviousLotsItem> getLots() {
        return lots;
    }
}
