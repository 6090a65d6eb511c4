package com.fentazo.auctions.event;

/**
 * Returned when the resend email request is successful.
 */
public class ResendEmailSuccessEvent
{
    /**
     * ResendEmailResponse resolves from this package, since no import names it.
     */
    public ResendEmailResponse resendEmailResponse;

    public ResendEmailSuccessEvent( ResendEmailResponse resendEmailResponse ) {
        this.resendEmailResponse = resendEmailResponse;
    }
}
