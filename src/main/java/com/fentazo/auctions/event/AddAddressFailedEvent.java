/*
 * Failure event for adding an address, wrapping the causing Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class AddAddressFailedEvent extends WrappedError
{
    
    public AddAddressFailedEvent(Throwable error) {
        super(error);
    }
    
}
