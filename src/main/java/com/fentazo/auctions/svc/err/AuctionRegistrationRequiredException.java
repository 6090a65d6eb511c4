/*
 * Extends ProcotolException directly, not SessionException, so session-error handlers do not catch
 * it.
 */
package com.fentazo.auctions.svc.err;

import com.fentazo.auctions.svc.node.ErrorMessage;

/**
 * ServerException.createInstance picks this for AUCTION-REGISTRATION-APPROVAL-REQUIRED.
 */
public class AuctionRegistrationRequiredException extends ProcotolException {

    public AuctionRegistrationRequiredException(ErrorMessage e) {
        super(e);
    }
}
