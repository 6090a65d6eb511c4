/*
 * Protocol error for a rejected client authorization. It only swaps in client-auth string
 * resources for the title and message that ServerException shows the user.
 */
package com.fentazo.auctions.svc.err;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.ErrorMessage;

public class ClientAuthError extends ProcotolException {

    private static final long serialVersionUID = -6761760577623712691L;

    public ClientAuthError(ErrorMessage e) {
        super(e);
    }

    public ClientAuthError(String message) {
        super(message);
    }

    @Override
    public int getUserErrorTitleResId() {
        return R.string.error_exception_clientauth_title;
    }

    @Override
    public int getUserErrorMessageResId() {
        return R.string.error_exception_clientauth;
    }

}
