package com.fentazo.auctions.svc.node;

import java.util.List;

/**
 * A new status for the lots with the given ids.
 */
public class RTLotStatusUpdate extends RTMessage {

    private List<String> lots;
    private String status;

    public List<String> getLots() {
        return lots;
    }

    public String getStatus() {
        return status;
    }
}
