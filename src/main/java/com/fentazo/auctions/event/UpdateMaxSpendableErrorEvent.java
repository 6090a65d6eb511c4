/*
 * Error event for updating max_spendable; both constructors record the attempted value as a
 * String.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class UpdateMaxSpendableErrorEvent extends WrappedError
{
	public String maxSpendable;

	public UpdateMaxSpendableErrorEvent( Throwable error, String maxSpendable) {
		super(error);
		this.maxSpendable = maxSpendable;
	}

    /**
     * For callers with no Throwable, a new one with a fixed message is wrapped instead.
     */
    public UpdateMaxSpendableErrorEvent( String maxSpendable) {
        super( new Throwable("Update max_spendable error") );

        this.maxSpendable = maxSpendable;
	}
}
