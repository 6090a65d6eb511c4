// Stand-in for the CardConnect Bolt consumer SDK (not served): the gateway's refusal.
package com.bolt.consumersdk.domain;

public class CCConsumerError {
    private final String responseMessage;

    public CCConsumerError(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
