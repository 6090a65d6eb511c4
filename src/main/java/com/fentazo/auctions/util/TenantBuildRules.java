package com.fentazo.auctions.util;

import com.fentazo.auctions.abcauctions.R;

/**
 * This tenant's build rules. The REST server is the system property {@link #SERVER_URL_PROPERTY}
 * when set, else the {@code server_url} resource.
 */
public class TenantBuildRules extends DefaultBuildRules {

    public static final String SERVER_URL_PROPERTY = "abcauctions.server.url";

    @Override
    public String getServerUrl() {
        return System.getProperty(SERVER_URL_PROPERTY, BaseApplication.getAppInstance().getString(R.string.server_url));
    }
}
