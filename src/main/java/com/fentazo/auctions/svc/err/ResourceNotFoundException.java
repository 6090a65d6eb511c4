/*
 * Protocol error for a resource the server reports as not found. It supplies its own title and
 * message resources for the texts ServerException shows the user.
 */
package com.fentazo.auctions.svc.err;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.ErrorMessage;

public class ResourceNotFoundException extends ProcotolException {

    private static final long serialVersionUID = -3574874810021026526L;

    public ResourceNotFoundException(ErrorMessage e) {
        super(e);
    }

    public ResourceNotFoundException(String message) {
        super(message);
    }

    @Override
    public int getUserErrorTitleResId() {
        return R.string.error_exception_resourcenotfound_title;
    }

    @Override
    public int getUserErrorMessageResId() {
        return R.string.error_exception_resourcenotfound;
    }

}
