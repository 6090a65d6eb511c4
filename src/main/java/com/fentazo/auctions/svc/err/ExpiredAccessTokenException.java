/*
 * Session error for an expired token; it shares SessionException with the missing-token and
 * invalid-token cases, so one catch covers all three.
 */
package com.fentazo.auctions.svc.err;

import com.fentazo.auctions.svc.node.ErrorMessage;

/**
 * ServerException.createInstance picks this for EXPIRED-ACCESS-TOKEN.
 */
public class ExpiredAccessTokenException extends SessionException {

    public ExpiredAccessTokenException(ErrorMessage e) {
        super(e);
    }
}
