package com.fentazo.auctions.event;

/**
 * The server's answer to a resend of the verification email.
 */
public class ResendEmailResponse
{
    private String message;

    public String getMessage() {
        return message;
    }
}
