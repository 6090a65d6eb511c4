package com.fentazo.auctions.svc.err;

import com.fentazo.auctions.svc.node.ErrorMessage;

/**
 * ServerException.createInstance picks this for PROTOCOL-ERROR; the base of the protocol errors.
 */
public class ProcotolException extends ServerException {

    public ProcotolException(ErrorMessage e) {
        super(e);
    }

    public ProcotolException(String message) {
        super(message);
    }
}
