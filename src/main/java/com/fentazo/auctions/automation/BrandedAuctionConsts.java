/*
 * Lazily created process-wide singleton that serves branding values: the client base URL comes
 * from a VariableManager, and the analytics and app keys come from a ConfigurationManager, both
 * supplied through init. Those getters dereference the managers, so they need init to have run
 * first; the sender id and payment token getters return empty strings.
 */
package com.fentazo.auctions.automation;

/**
 * class intended to be the central point for all branding values. 
 */
public class BrandedAuctionConsts {

    private static BrandedAuctionConsts sInstance = null;
    private ConfigurationManager mConfigurationManager;
    private VariableManager mVariableManager;


    /**
     * Synchronized so the null check and the creation happen as one step, and concurrent first
     * callers all get the same instance.
     */
    public static synchronized BrandedAuctionConsts getInstance() {
        if (sInstance == null) {
            sInstance = new BrandedAuctionConsts();
        }
        return sInstance;
    }

    private BrandedAuctionConsts() {
    }


    public String clientBaseUrlString(){
        return mVariableManager.getClientBaseUrl();
    }
    public String getGcmSenderId(){
        return "";
    }
    public String getGoogleAnalytics() {
        return mConfigurationManager.getGoogleAnalyticsKey();
    }

    public String getHockeyAppKey() {
        return mConfigurationManager.getAppCenterAppKey();
    }

    public String getNmiToken(){
        return "";
    }

    public String getStripeToken(){
        return "";
    }


    public void init(ConfigurationManager cm, VariableManager vm) {
        mConfigurationManager = cm;
        mVariableManager = vm;
    }

}
