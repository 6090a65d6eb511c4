package com.fentazo.auctions.svc.err;

import com.fentazo.auctions.svc.node.ErrorMessage;

/**
 * A live bid below the asking price (BID_LOW).
 */
public class LowBidRTException extends RTServerException {

    public LowBidRTException(ErrorMessage e) {
        super(e);
    }
}
