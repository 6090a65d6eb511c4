package com.fentazo.auctions.svc.node;

/**
 * The current user's absentee bid on the lot being sold.
 */
public class RTCurrentAbsenteeBid extends RTMessage {

    private BidEntry absenteeBid;

    public RTCurrentAbsenteeBid(BidEntry absenteeBid) {
        this.absenteeBid = absenteeBid;
    }

    public BidEntry getAbsenteeBid() {
        return absenteeBid;
    }
}
