package com.fentazo.auctions.svc.err;

import com.fentazo.auctions.svc.node.ErrorMessage;

/**
 * A live bid while the bidder already holds the high bid (BID_AGAINST_SELF).
 */
public class BidAgainstSelfRTException extends RTServerException {

    public BidAgainstSelfRTException(ErrorMessage e) {
        super(e);
    }
}
