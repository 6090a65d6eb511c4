/*
 * Protocol error for an unverified-email login; unlike its siblings shown here, it hands the
 * server's ErrorMessage back through a public getter.
 */
package com.fentazo.auctions.svc.err;

import com.fentazo.auctions.svc.node.ErrorMessage;

/**
 * ServerException.createInstance picks this for UNVERIFIED-EMAIL-LOGIN-DISABLE-ERROR.
 */
public class UnverifiedEmailLoginException extends ProcotolException {

    public UnverifiedEmailLoginException(ErrorMessage e) {
        super(e);
    }

    public ErrorMessage getErrorMessage() {
        return getInternalErrorMessage();
    }
}
