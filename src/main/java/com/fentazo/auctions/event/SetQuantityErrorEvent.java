/*
 * Error event for setting a quantity: one constructor wraps a given Throwable and leaves quantity
 * null, the other builds a generic Throwable and records the quantity string.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class SetQuantityErrorEvent extends WrappedError
{
	public String quantity;

	public SetQuantityErrorEvent( Throwable error) {
		super(error);
    }

    public SetQuantityErrorEvent( String quantity) {
        super( new Throwable("Set quantity error event") );

        this.quantity = quantity;
	}
}
