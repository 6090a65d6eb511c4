/*
 * Error event for changing the user's password, wrapping the causing Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class UserChangePasswordErrorEvent extends WrappedError
{
    
    public UserChangePasswordErrorEvent(Throwable error) {
        super(error);
    }
    
}
