package com.fentazo.auctions.svc.node;

import com.fentazo.auctions.event.ResendEmailResponse;

/**
 * The server's answer to a resend of the verification email, in response.
 */
public class ResendEmailJobResponse extends GenericServerResponse {

    public ResendEmailResponse response;

    public ResendEmailResponse getResendEmailResponse() {
        return response;
    }
}
