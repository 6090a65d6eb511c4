// Stand-in for the CardConnect Bolt consumer SDK (not served): the tokenized account.
package com.bolt.consumersdk.domain;

public class CCConsumerAccount {
    private final String token;

    public CCConsumerAccount(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
