/*
 * Success event for user registration that holds the resulting AuthObject in a final field.
 */
package com.fentazo.auctions.event;

import app.util.StringUtil;

import com.fentazo.auctions.svc.node.AuthObject;

/**
 * Returned when registration is successful.
 */
public class UserRegistrationSuccessEvent
{
	public final AuthObject authObject;

	public UserRegistrationSuccessEvent( AuthObject authObject ) {
		this.authObject = authObject;
	}

	/**
	 * Appends authObject and a closing brace to what StringUtil.start returns for the
	 * UserRegistrationSuccessEvent{object= prefix.
	 */
	@Override
	public String toString() {
		return StringUtil.start("UserRegistrationSuccessEvent{object=").append(authObject).append('}').toString();
	}
}
