package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;

/**
 * Success counterpart of LotDetailsErrorEvent; url is the id or URL the details were requested with.
 */
public class LotDetailsResponseEvent
{
    public String url;
    public AuctionLotDetailEntry lotDetail;

    public LotDetailsResponseEvent(String url, AuctionLotDetailEntry lotDetail) {
        this.url = url;
        this.lotDetail = lotDetail;
    }
}
