/*
 * Parent of AccessTokenRequired-, ExpiredAccessToken- and InvalidAccessTokenException; a catch of
 * it takes all three.
 */
package com.fentazo.auctions.svc.err;

import com.fentazo.auctions.svc.node.ErrorMessage;

/**
 * ServerException.createInstance picks this for SESSION-ERROR.
 */
public class SessionException extends ProcotolException {

    public SessionException(ErrorMessage e) {
        super(e);
    }
}
