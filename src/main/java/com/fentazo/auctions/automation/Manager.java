package com.fentazo.auctions.automation;

import android.content.Context;

/**
 * Base of the branding managers: holds the branding response (null without branding) and the
 * theme flags its configurations carry.
 */
public class Manager {

    private final Context mContext;
    private final BrandingResponse mResponse;

    public Manager(Context context, BrandingResponse response) {
        this.mContext = context;
        this.mResponse = response;
    }

    public Context getContext() {
        return mContext;
    }

    public BrandingResponse getResponse() {
        return mResponse;
    }

    /** True when the manager was built from a downloaded branding. */
    public boolean isBrandAutomated() {
        return mResponse != null;
    }

    public boolean isUsingWhiteTheme() {
        return mResponse != null && mResponse.getConfigurations() != null
                && mResponse.getConfigurations().isUsingWhiteTheme();
    }

    public boolean isUsingWhiteMenu() {
        return mResponse != null && mResponse.getConfigurations() != null
                && mResponse.getConfigurations().isUsingWhiteMenu();
    }

    /** The white theme's light status bar takes dark icons. */
    public boolean isUsingLightStatusBar() {
        return isUsingWhiteTheme();
    }
}
