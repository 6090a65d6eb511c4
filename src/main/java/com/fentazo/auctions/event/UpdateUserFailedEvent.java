package com.fentazo.auctions.event;

/**
 * Posted when the customer update failed; error is the cause.
 */
public class UpdateUserFailedEvent
{
    public Throwable error;

    public UpdateUserFailedEvent(Throwable error) {
        this.error = error;
    }
}
