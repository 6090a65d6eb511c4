/*
 * Final error type that hands its Throwable cause to the WrappedError constructor.
 */
package com.fentazo.auctions.fcm;

import app.results.WrappedError;

public final class DeviceRegistrationFailed extends WrappedError {

    public DeviceRegistrationFailed(Throwable cause) {
        super(cause);
    }

}
