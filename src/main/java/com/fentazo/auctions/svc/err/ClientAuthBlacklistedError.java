/*
 * A ClientAuthError subtype, so any catch of ClientAuthError also takes it; the ErrorMessage
 * passes up unchanged.
 */
package com.fentazo.auctions.svc.err;

import com.fentazo.auctions.svc.node.ErrorMessage;

/**
 * ServerException.createInstance picks this for CLIENT-AUTHORIZATION-BLACKLISTED-ERROR.
 */
public class ClientAuthBlacklistedError extends ClientAuthError {

    public ClientAuthBlacklistedError(ErrorMessage e) {
        super(e);
    }
}
