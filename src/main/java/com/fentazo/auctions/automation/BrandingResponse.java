/*
 * Holds the branding document as nested Colors, Variables and Configurations objects plus logo
 * URLs and tenant fields. Only updated_at and the tenant fields (brand, name, payment ids, web
 * module URL) have setters. The nested objects and logo URLs have getters only.
 */
package com.fentazo.auctions.automation;

import com.fentazo.auctions.svc.node.GenericServerResponse;

/**
 * The tenant's branding document (from the tenant's brand_config_url): colours, variables,
 * configurations and logo urls; the tenant fields are copied in after download.
 */
public class BrandingResponse extends GenericServerResponse {

    /**
     * Each nested object is null when the document lacks it, so callers must check it before
     * reading colours, variables or flags.
     */
    private Colors colors;
    private Variables variables;
    private Configurations configurations;
    /**
     * Field names keep the snake_case form of the document's keys, while the accessors use
     * camelCase.
     */
    private String logo_url;
    private String splash_screen_logo_url;
    /**
     * updated_at stays an unparsed String, so any date comparison has to parse it first.
     */
    private String updated_at;
    private String brand;
    private String name;
    private String stripe_id;
    private String braintree_id;
    private String webmodule_url;

    public Colors getColors() {
        return colors;
    }

    public Variables getVariables() {
        return variables;
    }

    public Configurations getConfigurations() {
        return configurations;
    }

    public String getLogoUrl() {
        return logo_url;
    }

    public String getSplashScreenLogoUrl() {
        return splash_screen_logo_url;
    }

    public String getUpdatedAt() {
        return updated_at;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updated_at = updatedAt;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStripeId() {
        return stripe_id;
    }

    public void setStripeId(String stripeId) {
        this.stripe_id = stripeId;
    }

    public String getBraintreeId() {
        return braintree_id;
    }

    public void setBraintreeId(String braintreeId) {
        this.braintree_id = braintreeId;
    }

    public String getWebmoduleUrl() {
        return webmodule_url;
    }

    public void setWebmoduleUrl(String webmoduleUrl) {
        this.webmodule_url = webmoduleUrl;
    }
}
