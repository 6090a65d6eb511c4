/*
 * Session error for a missing access token; any catch of SessionException or ProcotolException
 * also takes it.
 */
package com.fentazo.auctions.svc.err;

import com.fentazo.auctions.svc.node.ErrorMessage;

/**
 * ServerException.createInstance picks this for ACCESS-TOKEN-REQUIRED.
 */
public class AccessTokenRequiredException extends SessionException {

    public AccessTokenRequiredException(ErrorMessage e) {
        super(e);
    }
}
