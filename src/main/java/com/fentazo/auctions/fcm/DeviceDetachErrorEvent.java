/*
 * Error event type that hands its Throwable cause to the WrappedError constructor.
 */
package com.fentazo.auctions.fcm;

import app.results.WrappedError;

public class DeviceDetachErrorEvent extends WrappedError {
    public DeviceDetachErrorEvent(Throwable cause) {
        super(cause);
    }
}
