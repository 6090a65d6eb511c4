/*
 * Error event for refreshing the user profile, wrapping the causing Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class UserProfileRefreshErrorEvent extends WrappedError
{
    
    public UserProfileRefreshErrorEvent(Throwable error) {
        super(error);
    }
    
}
