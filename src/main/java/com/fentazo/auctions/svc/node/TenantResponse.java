package com.fentazo.auctions.svc.node;

/**
 * The tenant settings in response; the getters read the ones the start-up uses.
 */
public class TenantResponse extends GenericServerResponse {

    private TenantEntry response;

    public TenantEntry getResponse() {
        return response;
    }

    public String getPaymentProcessor() {
        return response.getPaymentProcessor();
    }

    public String getTimedWebsocketUrl() {
        return response.getEventWebsocketUrl();
    }

    public String getBrandingUrl() {
        return response.getBrandConfigUrl();
    }

    /**
     * True when the tenant sends a branding configuration.
     */
    public boolean isBrandingAutomationEnabled() {
        return response.getBranding() != null;
    }
}
