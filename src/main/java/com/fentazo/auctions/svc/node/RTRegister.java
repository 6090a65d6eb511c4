/*
 * Registration payload listing the customer, auctions, auction lots and listen map a client wants,
 * with fixed defaults for api_version, customer_id and client. Callers fill it through setters
 * only, and any list left unset stays null.
 */
package com.fentazo.auctions.svc.node;

import java.util.List;

public class RTRegister {

    private String api_version = "1";
    private String customer_id = "";
    private List<String> auction_ids;
    private List<String> auction_lot_ids;
    private List<RTRegisterAuctionLotsMap> listen_auction_lots_map;
    private String client = "N4-sampleBrand-Android-1.0";

    public void setCustomerId(String id) {
        customer_id = id;
    }

    public void setAuctionIds(List<String> ids) {
        auction_ids = ids;
    }

    public void setAuctionLotIds(List<String> ids) {
        auction_lot_ids = ids;
    }

    public void setListenAuctionLotsMap(List<RTRegisterAuctionLotsMap> values) {
        listen_auction_lots_map = values;
    }
}
