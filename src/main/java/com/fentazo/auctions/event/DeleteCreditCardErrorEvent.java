/*
 * Error event for deleting a credit card, wrapping the causing Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class DeleteCreditCardErrorEvent extends WrappedError
{
    public DeleteCreditCardErrorEvent(Throwable error) {
        super(error);
    }
}
