/*
 * Protocol error for rejected credentials. It overrides only the message resource, so the title
 * comes from its parent class.
 */
package com.fentazo.auctions.svc.err;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.ErrorMessage;

public class InvalidCredentialsException extends ProcotolException{

	private static final long serialVersionUID = 2739225698722758849L;

	public InvalidCredentialsException(ErrorMessage e) {
		super(e);
	}

	public InvalidCredentialsException(String message) {
		super(message);
	}

    @Override
    public int getUserErrorMessageResId()  {
        return R.string.change_password_wrong_credentials;
    }
	
}
