package com.fentazo.auctions.svc.xmpp.err;

/**
 * A bid the realtime server rejected.
 */
public class QuickBidRejectedException extends QuickXmppException {

    public QuickBidRejectedException(String errorId, String errMsg) {
        super(errorId, errMsg);
    }
}
