/*
 * Session error for an invalid token; like the expired and missing cases, it is caught by any
 * SessionException handler.
 */
package com.fentazo.auctions.svc.err;

import com.fentazo.auctions.svc.node.ErrorMessage;

/**
 * ServerException.createInstance picks this for INVALID-ACCESS-TOKEN.
 */
public class InvalidAccessTokenException extends SessionException {

    public InvalidAccessTokenException(ErrorMessage e) {
        super(e);
    }
}
