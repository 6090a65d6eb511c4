/*
 * Builds site-relative paths by inserting the client base URL from the branding variables as the
 * first path segment; with no variables that segment is empty.
 */
package com.fentazo.auctions.automation;

import android.content.Context;

public class VariableManager extends Manager {

    private Variables mVariables;

    public VariableManager(Context context, BrandingResponse brandingResponse) {
        super(context, brandingResponse);
        // Requires a non-null brandingResponse, but the variables it returns may be null.
        this.mVariables = brandingResponse.getVariables();

    }

    /**
     * Instantiate variable manager without a branding response; no variables are set.
     */
    public VariableManager(Context context) {
        super(context,null);
    }

    public String getAboutUsUrl() {
        // With base "acme" this yields "/acme/about-us"; with no variables, "//about-us".
        return String.format("/%1$s/about-us", getClientBaseUrl());
    }

    public String getClientBaseUrl() {
        return mVariables != null ? mVariables.getClient_base_url_string() :"";
    }

    public String getHowBiddingWorksUrl() {
        return String.format("/%1$s/how-bidding-works", getClientBaseUrl());
    }

    public String getTermsAndConditionsUrl() {
        return String.format("/%1$s/terms-and-conditions-root", getClientBaseUrl());
    }

    public Variables getVariables() { return mVariables; }
}
