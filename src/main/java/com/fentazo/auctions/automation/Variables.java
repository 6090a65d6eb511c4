package com.fentazo.auctions.automation;

/**
 * The branding's "variables" object, read by {@link VariableManager}.
 */
public class Variables {

    private String client_base_url_string;

    public String getClient_base_url_string() {
        return client_base_url_string;
    }
}
