/*
 * Groups live-bid errors: handlesErrorClass tells whether an error class belongs here, and
 * createInstance maps that class to the matching subclass.
 */
package com.fentazo.auctions.svc.err;

import com.fentazo.auctions.svc.node.ErrorMessage;

/**
 * Errors of a live bid, error classes starting with "BID_".
 */
public class RTServerException extends ServerException {

    public RTServerException(ErrorMessage e) {
        super(e);
    }

    /**
     * Only the prefix counts, so any "BID_" class passes even when createInstance has no subclass
     * for it; a null class throws NullPointerException.
     */
    public static boolean handlesErrorClass(String errorClass) {
        return errorClass.startsWith("BID_");
    }

    /**
     * Exact, case-sensitive matches; any other class yields the base type, and the constant-first
     * equals keeps a null class from throwing.
     */
    public static RTServerException createInstance(ErrorMessage error) {
        if ("BID_LOW".equals(error.errorClass)) {
            return new LowBidRTException(error);
        } else if ("BID_AGAINST_SELF".equals(error.errorClass)) {
            return new BidAgainstSelfRTException(error);
        }
        return new RTServerException(error);
    }
}
