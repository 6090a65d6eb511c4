/*
 * Error event for resetting the user's password, wrapping the causing Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class UserResetPasswordErrorEvent extends WrappedError
{
    
    public UserResetPasswordErrorEvent(Throwable error) {
        super(error);
    }
    
}
