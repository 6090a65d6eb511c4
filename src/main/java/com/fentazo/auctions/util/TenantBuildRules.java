package com.fentazo.auctions.util;

import com.fentazo.auctions.abcauctions.R;

/**
 * This tenant's build rules. The REST server is the system property {@link #SERVER_URL_PROPERTY}
 * when set, else the {@code server_url} resource. This tenant has the browse, calendar, schedule
 * pickup, help, buying-and-selling, shipping and saved-search screens, identification references
 * and either/or group bids; its price guide is a page of that server.
 */
public class TenantBuildRules extends DefaultBuildRules {

    public static final String SERVER_URL_PROPERTY = "abcauctions.server.url";

    @Override
    public String getServerUrl() {
        return System.getProperty(SERVER_URL_PROPERTY, BaseApplication.getAppInstance().getString(R.string.server_url));
    }

    @Override
    public boolean isBrowseEnabled() {
        return true;
    }

    @Override
    public boolean isCalendarEnabled() {
        return true;
    }

    @Override
    public boolean isSchedulePickupEnabled() {
        return true;
    }

    @Override
    public boolean isMenuDrawerHelpEnabled() {
        return true;
    }

    @Override
    public boolean isBuyingAndSellingMenuOptionEnabled() {
        return true;
    }

    @Override
    public boolean isShippingOptionsEnabled() {
        return true;
    }

    @Override
    public boolean isSavedSearchesEnabled() {
        return true;
    }

    @Override
    public boolean isUsingIdentificationReferences() {
        return true;
    }

    @Override
    public boolean isGroupBiddingEnabled() {
        return true;
    }

    @Override
    public String customPriceGuideUrl() {
        return getServerUrl() + super.customPriceGuideUrl();
    }
}
