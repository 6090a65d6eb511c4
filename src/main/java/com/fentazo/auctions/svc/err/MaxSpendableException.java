/*
 * Protocol error for the max-spendable case; it adds only its own type to ProcotolException.
 */
package com.fentazo.auctions.svc.err;

import com.fentazo.auctions.svc.node.ErrorMessage;

/**
 * ServerException.createInstance picks this for MAX_SPENDABLE.
 */
public class MaxSpendableException extends ProcotolException {

    public MaxSpendableException(ErrorMessage e) {
        super(e);
    }
}
