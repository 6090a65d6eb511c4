/*
 * Holds public string constants for payment gateway tokens, Google Analytics IDs for development
 * and production, a GCM sender ID, an encryption key, OAuth client credentials and an app-center
 * app ID.
 */
package com.fentazo.auctions.util;

/**
 * The Class AuctionConsts. Place here all public consts
 */
public class AuctionConsts {

    //  keys for Gateway
    public static final String NMI_TOKEN = "";
    public static final String STRIPE_TOKEN = "";
    public static final String BRAINTREE_TOKEN = "";

    // Analytics
    public static final String ANALYTICS_GOOGLE_DEV = "";
    public static final String ANALYTICS_GOOGLE_PROD = "";

    public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

    public static final String ENCRYPTION_KEY = "YOUR_ENCRYPTION_KEY";
    public static final String OAUTH_CLIENT_USER = "YOUR_OAUTH_CLIENT_USER";
    public static final String OAUTH_CLIENT_PASS = "YOUR_OAUTH_CLIENT_PASS";

    public static final String APPCENTER_APP_ID = "YOUR_APPCENTER_APP_ID";
}
