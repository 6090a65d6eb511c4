package com.fentazo.auctions.svc.node;

import java.util.List;

/**
 * An auction and the ids of its lots the client listens to.
 */
public class RTRegisterAuctionLotsMap {

    private String auction_id;
    private List<String> lot_ids;

    public String getAuctionId() {
        return auction_id;
    }

    public void setAuctionId(String auctionId) {
        this.auction_id = auctionId;
    }

    public void setLotIds(List<String> lotIds) {
        this.lot_ids = lotIds;
    }
}
