/*
 * Failure event for login email verification that carries an ErrorMessage instead of wrapping a
 * Throwable.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.ErrorMessage;

public class LoginEmailVerificationFailureEvent
{
	public final ErrorMessage errorMessage;

	public LoginEmailVerificationFailureEvent( ErrorMessage errorMessage ) {
		this.errorMessage = errorMessage;
	}
}
