/*
 * Protocol error for the simple case; it adds only its own type to ProcotolException.
 */
package com.fentazo.auctions.svc.err;

import com.fentazo.auctions.svc.node.ErrorMessage;

/**
 * ServerException.createInstance picks this for SIMPLE-ERROR.
 */
public class SimpleException extends ProcotolException {

    public SimpleException(ErrorMessage e) {
        super(e);
    }
}
