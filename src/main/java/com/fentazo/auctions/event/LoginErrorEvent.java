/*
 * Error event for a failed login, wrapping the causing Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class LoginErrorEvent extends WrappedError
{
    public LoginErrorEvent(Throwable error)
    {
        super(error);
    }

    /**
     * Renders as LoginErrorEvent{ error={...} }, with the inner braces holding the string form of
     * getError().
     */
    @Override
    public String toString()
    {
        return String.format("LoginErrorEvent{ error={%s} }", getError());
    }
}
