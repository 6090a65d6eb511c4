package com.fentazo.auctions.svc.node;

import java.util.ArrayList;

/**
 * The server's answer to a bid (response) or to the bids of a group (result_page).
 */
public class BidResponse extends GenericServerResponse {

    private BidEntry response;
    public ArrayList<BidEntry> result_page;

    public BidEntry getBidEntry() {
        return response;
    }
}
