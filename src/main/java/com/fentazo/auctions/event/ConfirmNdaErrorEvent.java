package com.fentazo.auctions.event;

/**
 * Posted when confirming the NDA of a lot failed; error is the cause.
 */
public class ConfirmNdaErrorEvent
{
    public Throwable error;

    public ConfirmNdaErrorEvent(Throwable error) {
        this.error = error;
    }
}
