/*
 * Protocol error for rejected input; it adds only its own type to ProcotolException.
 */
package com.fentazo.auctions.svc.err;

import com.fentazo.auctions.svc.node.ErrorMessage;

/**
 * ServerException.createInstance picks this for INPUT-ERROR.
 */
public class InputException extends ProcotolException {

    public InputException(ErrorMessage e) {
        super(e);
    }
}
