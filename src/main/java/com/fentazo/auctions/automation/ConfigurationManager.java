/*
 * Wraps the Configurations object taken from a BrandingResponse and exposes its feature flags,
 * texts, URLs and limits, each with a fallback for when no configurations are present. The object
 * is built either from a context alone, which leaves the configurations null, or from a response
 * whose getConfigurations supplies them. Since the field is private and assigned only in the
 * constructor, that choice fixes every getter's result source for the object's lifetime. Fallbacks
 * differ per method: false for flags, and null, "", a placeholder literal or a resource value for
 * the rest, so callers must check each one. Payment tokens are held apart from the configurations,
 * are set through setters, and read back as "" while unset.
 */
package com.fentazo.auctions.automation;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.BaseApplication;

public class ConfigurationManager extends Manager {

    /**
     * Source for every delegating getter; null after the context-only constructor, or when the
     * response's getConfigurations returns null, in which case every getter takes its fallback
     * branch.
     */
    private Configurations mConfigurations;
    /**
     * Set only through setNmiToken, never from the configurations; getNMIToken maps an unset value
     * to "".
     */
    private String mNmiToken;
    /**
     * Set only through setStripeToken; getStripeToken maps null to "".
     */
    private String mStripeToken;
    /**
     * Set only through setBraintreeToken; getBraintreeToken maps null to "".
     */
    private String braintreeToken;

    /**
     * Hands a null response to Manager and leaves mConfigurations null, so each getter below
     * returns its fallback value.
     */
    public ConfigurationManager(Context context){
        super(context, null);
    }

    /**
     * The response must not be null because getConfigurations is called on it directly; a response
     * that returns null configurations still works and behaves like the context-only constructor.
     */
    public ConfigurationManager(Context context, BrandingResponse response){
        super(context, response);
        mConfigurations = response.getConfigurations();
    }

    public boolean isFeatureEnableBuyNowButton() {
        if (mConfigurations != null)
            return mConfigurations.isFeatureEnableBuyNowButton();

        return false;
    }

    public boolean isDisableUserProfileEditing() {
        if (mConfigurations != null)
            return mConfigurations.isDisableUserProfileEditing();

        return false;
    }


    /**
     * Falls back to null rather than "", so callers must null-check before displaying or dialing.
     */
    public String getClientPhoneNumber() {
        if (mConfigurations != null) {
            return mConfigurations.getClientPhoneNumber();
        }
        return null;
    }

    public String getClientEmail() {
        if (mConfigurations != null) {
            return mConfigurations.getClientEmail();
        }
        return null;
    }


    /**
     * Null when no configurations are loaded; a present configuration's value is returned
     * unchanged.
     */
    public String getClientBaseUrlString() {

        if (mConfigurations != null) {
            return mConfigurations.getClientBaseUrlString();
        }

        return null;
    }



    /**
     * Returns a BrandedString instead of plain text; null without configurations.
     */
    public BrandedString getTitleForCategories() {

        if (mConfigurations != null) {
            return mConfigurations.getTitleForCategories();
        }
        return null;
    }



    /**
     * Exposes the raw object, which may be null; callers using it directly bypass every fallback
     * in this class.
     */
    public Configurations getConfigurations() {
        return mConfigurations;
    }

    public String getTitleForLogin() {
        if (mConfigurations != null) {
            return mConfigurations.getTitleForLogin();
        }
        return null;
    }

    /**
     * The value comes back as a String, so callers must parse it into a number themselves; the
     * fallback is null, not "0".
     */
    public String getFeatureTimeSyncDifferenceInSeconds() {
        if (mConfigurations != null) {
            return mConfigurations.getFeatureTimeSyncDifferenceInSeconds();
        }
        return null;
    }

    public String getRetailCartHeaderUrlTitle() {
        if (mConfigurations != null) {
            return mConfigurations.getRetailCartHeaderUrlTitle();
        }
        return null;
    }

    public String getRetailCartHeaderUrl() {
        if (mConfigurations != null) {
            return mConfigurations.getRetailCartHeaderUrl();
        }
        return null;
    }

    /**
     * The Nullable annotation documents the null fallback for lint checks; present configurations
     * may also yield null.
     */
    @Nullable
    public String getTitleForAccountMenu() {
        if (mConfigurations != null) {
            return mConfigurations.getTitleForAccountMenu();
        }
        return null;
    }


    /**
     * Returns the configured key only when it is neither null nor empty, because TextUtils.isEmpty
     * treats null as empty. Missing configurations, a null key and an empty key all produce the
     * placeholder literal.
     */
    public String getAppCenterAppKey(){
        if(mConfigurations != null &&
           !TextUtils.isEmpty(mConfigurations.getAppCenterAppKey()))
            return mConfigurations.getAppCenterAppKey();

        return "YOUR_APP_CENTER_APP_KEY";
    }

    /**
     * Starts from false and overwrites it only when configurations exist, which gives the same
     * result as a direct return.
     */
    public boolean isCrashReportingEnabled() {
        boolean isEnabled = false;
        if (mConfigurations != null) {
            isEnabled = mConfigurations.isEnabledCrashReporting();
        }
        return isEnabled;
    }

    public boolean isFeatureAuctionRegistrationPickup() {
        boolean isEnabled = false;

        if(mConfigurations != null){
            isEnabled =  mConfigurations.isFeatureAuctionRegistrationPickup();
        }
        return isEnabled;
    }

    /**
     * Falls back to "" here, but a present configuration's value is passed through unchecked, so
     * the result can still be null.
     */
    public String getFeatureAuctionRegistrationUrl() {
        if (mConfigurations != null) {
            return mConfigurations.getFeatureAuctionRegistrationUrl();
        }
        return "";
    }

    public boolean isFeaturePickupLocation() {
        boolean isEnabled = false;

        if(mConfigurations != null){
            isEnabled =  mConfigurations.isFeaturePickupLocation();
        }
        return isEnabled;
    }


    /**
     * Like getFeatureAuctionRegistrationUrl, "" covers only the missing-configurations case; the
     * configured text is returned as-is.
     */
    public String getRegistrationCreditCardCustomTextBlock() {
        String retVal = "";
        if(mConfigurations != null){
            retVal =  mConfigurations.getRegistrationCreditCardCustomTextBlock();
        }
        return retVal;
    }

    /**
     * True only for a non-null, non-empty login title, so it can guard getTitleForLogin, which may
     * return null or "".
     */
    public boolean hasTitleForLogin() {
        boolean isEnabled = false;
        if (mConfigurations != null) {
            isEnabled = !TextUtils.isEmpty(mConfigurations.getTitleForLogin());
        }
        return isEnabled;
    }

    public boolean shouldExternalAuctionLotsLinkForZeroLotAuctions() {
        boolean isEnabled = false;
        if (mConfigurations != null) {
            isEnabled = mConfigurations.shouldExternalAuctionLotsLinkForZeroLotAuctions();
        }
        return isEnabled;
    }

    public boolean useUnifiedLogin() {
        boolean isEnabled = false;
        if (mConfigurations != null) {
            isEnabled = mConfigurations.useUnifiedLogin();
        }
        return isEnabled;
    }

    /**
     * The "" fallback lets callers test with TextUtils.isEmpty instead of a null check.
     */
    public String getCreateAccountUrl() {
        if (mConfigurations != null) {
            return mConfigurations.getCreateAccountUrl();
        }
        return "";
    }

    public String getResetPasswordUrl() {
        if (mConfigurations != null) {
            return mConfigurations.getResetPasswordUrl();
        }
        return "";
    }

    public boolean hasBuyersPremiumSupport() {
        if (mConfigurations != null) {
            return mConfigurations.hasBuyersPremiumSupport();
        }
        return false;
    }

    public boolean showMakeAnOfferButton() {
        if (mConfigurations != null) {
            return mConfigurations.showMakeAnOfferButton();
        }
        return false;
    }

    public boolean isCroppingForAuctionImageDisabled() {
        if (mConfigurations != null) {
            return mConfigurations.isCroppingForAuctionImageDisabled();
        }
        return false;
    }

    public boolean showsReserveMetStatus() {
        if (mConfigurations != null) {
            return mConfigurations.showsReserveMetStatus();
        }
        return false;
    }

    public boolean showsSortByEstimates() {
        if (mConfigurations != null) {
            return mConfigurations.showSortByEstimates();
        }
        return false;
    }

    public boolean showsSortByVintage() {
        if (mConfigurations != null) {
            return mConfigurations.showSortByVintage();
        }
        return false;
    }

    public boolean showsSortByMostRecentlyListed() {
        if (mConfigurations != null) {
            return mConfigurations.showSortByMostRecentlyListed();
        }
        return false;
    }

    public boolean showsSortByBids() {
        if (mConfigurations != null) {
            return mConfigurations.showSortByBids();
        }
        return false;
    }

    /**
     * Maps the configured label text to a string resource id using exact, case-sensitive matches.
     * For example, "Billing Address" gives home_address_label_billing, while "billing address" or
     * any other text falls through to -1. Null configurations or a null label also give -1, which
     * callers must handle before using the result as a resource id.
     */
    public int getHomeAddressLabel() {
        if (mConfigurations != null && mConfigurations.getHomeAddressLabel() != null) {
            String label = mConfigurations.getHomeAddressLabel();
            if("Shipping Address".equals(label)){
                return R.string.home_address_label_shipping;
            } else if ("Primary Address".equals(label)){
                return R.string.home_address_label_primary;
            } else if ("Billing Address".equals(label)){
                return R.string.home_address_label_billing;
            } else if ("Address".equals(label)) {
                return R.string.home_address_label;
            }
        }
        return -1;
    }


    public boolean hasFeatureShowFairWarningCountdownTimerEnable() {
        boolean isEnabled = false;
        if (mConfigurations != null) {
            isEnabled = mConfigurations.hasFeatureShowFairWarningCountdownTimerEnable();
        }
        return isEnabled;
    }

    public boolean isFeatureEnableUppercaseAuctionRegistrationFields() {
        boolean isEnable = false;
        if (mConfigurations != null) {
            isEnable = mConfigurations.isFeatureEnableUppercaseAuctionRegistrationFields();
        }
        return isEnable;
    }

    public boolean showContactUsButtonsOnLotReview() {
        boolean enabled = false;
        if (mConfigurations != null) {
            enabled = mConfigurations.showContactUsButtonsOnLotReview();
        }
        return enabled;
    }

    public boolean isUsingAnonymousUserDescriptionInBiddingRoom() {
        boolean enabled = false;
        if (mConfigurations != null) {
            enabled = mConfigurations.isUsingAnonymousUserDescriptionInBiddingRoom();
        }
        return enabled;
    }

    /**
     * Reads the configuration's flag for deleting a normal absentee bid; false without
     * configurations.
     */
    public boolean isAllowingDeletingBids() {
        boolean enabled = false;
        if (mConfigurations != null) {
            enabled = mConfigurations.isAllowingToDeleteNormalAbsenteeBid();
        }
        return enabled;
    }

    /**
     * Reads the configuration's flag for lowering an absentee bid; false without configurations.
     */
    public boolean isAllowingLowerBids() {
        boolean enabled = false;
        if (mConfigurations != null) {
            enabled = mConfigurations.isAllowingToLowerAbsenteeBid();
        }
        return enabled;
    }

    public boolean isCreditCardEnabled() {
        boolean enabled = false;
        if (mConfigurations != null) {
            enabled = mConfigurations.isUsingCreditCards();
        }
        return enabled;
    }

    public boolean isBlockAbsenteeBidsBelowStartingPrice() {
        boolean enabled = false;
        if (mConfigurations != null) {
            enabled = mConfigurations.isBlockAbsenteeBidsBelowStartingPrice();
        }
        return enabled;
    }

    /**
     * True when the product is either REAL_ESTATE_HYBRID or REAL_ESTATE, so plain real estate
     * counts as well. Any other product, or missing configurations, gives false.
     */
    public boolean isHybrid() {
        boolean enabled = false;
        if (mConfigurations != null) {
            enabled = mConfigurations.getProduct() == Configurations.ProductType.REAL_ESTATE_HYBRID || mConfigurations.getProduct() == Configurations.ProductType.REAL_ESTATE;
        }
        return enabled;
    }

    /**
     * Returns "" instead of null so callers can test with isEmpty without a null check.
     */
    public String getNMIToken() {
        return mNmiToken == null ? "" : mNmiToken;
    }

    public void setNmiToken(String nmiToken) {
        this.mNmiToken = nmiToken;
    }

    public String getStripeToken() {
        return mStripeToken == null ? "" : mStripeToken;
    }

    /**
     * Stores the value without checks, so passing null clears the token and getBraintreeToken then
     * returns "".
     */
    public void setBraintreeToken(String braintreeToken) {
        this.braintreeToken = braintreeToken;
    }

    public String getBraintreeToken() {
        return braintreeToken == null ? "" : braintreeToken;
    }

    public void setStripeToken(String mStripeToken) {
        this.mStripeToken = mStripeToken;
    }

    public String getBiddingRoomFooterText() {

        if (mConfigurations != null) {
            return mConfigurations.getBiddingRoomFooterText();
        }
        return null;
    }

    /**
     * Pairs with getBiddingRoomFooterText: it is true only when the text exists and is non-empty.
     */
    public boolean hasBiddingRoomFooterText() {
        if (mConfigurations != null) {
            return !TextUtils.isEmpty(mConfigurations.getBiddingRoomFooterText());
        }
        return false;
    }

    public boolean shouldAllowSpendingLimitToBeSetByCustomer() {
        if (mConfigurations != null) {
            return mConfigurations.shouldAllowSpendingLimitToBeSetByCustomer();
        }
        return false;
    }

    public boolean shouldDisplayStartingPrice() {
        if (mConfigurations != null) {
            return mConfigurations.shouldDisplayStartingPrice();
        }
        return false;
    }

    /**
     * Without configurations, the limit comes from the upload_image_size integer resource, read
     * through the BaseApplication instance rather than the context given to the constructor. When
     * configurations exist, their value is used even if it is zero.
     */
    public int getKycDocumentsUploadSizeLimit() {
        if (mConfigurations != null) {
            return mConfigurations.getKycDocumentsUploadSizeLimit();
        }
        return BaseApplication.getAppInstance().getResources().getInteger(R.integer.upload_image_size);
    }

    public boolean bypassUserRegistration() {
        if (mConfigurations != null) {
            return mConfigurations.isBypassUserRegistration();
        }
        return false;
    }

    /**
     * The placeholder covers only missing configurations. Unlike getAppCenterAppKey, a null or
     * empty sender id from present configurations is returned unchanged.
     */
    public String getGcmSenderId(){
        if(mConfigurations == null){
            return "YOUR_GCM_SENDER_ID";
        } else {
            return mConfigurations.getGcmSenderId();
        }
    }

    public boolean isUsingRetailModule() {
        if (mConfigurations != null) {
            return mConfigurations.isUsingRetailModule();
        }
        return false;
    }

    public boolean isMenuLabelUppercase() {
        if (mConfigurations != null) {
            return mConfigurations.isMenuLabelUppercase();
        }
        return false;
    }

    public boolean isFavoriteArtistsEnabled() {
        if (mConfigurations != null) {
            return mConfigurations.isFavoriteArtistsEnabled();
        }
        return false;
    }

    public boolean isCategoriesEnabled() {
        if (mConfigurations != null) {
            return mConfigurations.isCategoriesEnabled();
        }
        return false;
    }

    /**
     * The "" fallback applies only without configurations; a present configuration's key may still
     * be null.
     */
    public String getGoogleAnalyticsKey() {
        if (mConfigurations != null) {
            return mConfigurations.getGoogleAnalyticsKey();
        }
        return "";
    }

    /**
     * Returns a BrandedString, like getTitleForCategories; null without configurations.
     */
    public BrandedString getTitleForArtist() {
        if (mConfigurations != null) {
            return mConfigurations.getTitleForArtist();
        }
        return null;
    }

    public boolean isEnabledSpincar() {
        if (mConfigurations != null) {
            return mConfigurations.isEnabledSpincar();
        }
        return false;
    }

    public boolean isHidingAMBranding() {
        if (mConfigurations != null) {
            return mConfigurations.isHidingAMBranding();
        }
        return false;
    }

    public boolean isTimedChoiceBidding() {
        if (mConfigurations != null) {
            return mConfigurations.isTimedChoiceBidding();
        }
        return false;
    }

    public boolean isUsingAccountCreationMessage() {
        if (mConfigurations != null) {
            return mConfigurations.isUsingAccountCreationMessage();
        }
        return false;
    }

    public boolean isUsingWhiteSplashIcon() {
        if (mConfigurations != null) {
            return mConfigurations.isUsingWhiteSplashIcon();
        }
        return false;
    }

    /**
     * Null without configurations; use hasBidPageAdditionalInfoText to check for usable text
     * first.
     */
    public String getBidPageAdditionalInfoText() {

        if (mConfigurations != null) {
            return mConfigurations.getBidPageAdditionalInfoText();
        }
        return null;
    }

    /**
     * Same rule as hasBiddingRoomFooterText: null and "" both count as absent.
     */
    public boolean hasBidPageAdditionalInfoText() {
        if (mConfigurations != null) {
            return !TextUtils.isEmpty(mConfigurations.getBidPageAdditionalInfoText());
        }
        return false;
    }

    public boolean isCategoriesCustomSortOrderEnabled() {
        if (mConfigurations != null) {
            return mConfigurations.isCategoriesCustomSortOrderEnabled();
        }
        return false;
    }

    public boolean isUsingComments() {
        if (mConfigurations != null) {
            return mConfigurations.isUsingComments();
        }
        return false;
    }

    public boolean isUsingNoOverlayAuctionCell() {
        if (mConfigurations != null) {
            return mConfigurations.isUsingNoOverlayAuctionCell();
        }
        return false;
    }

    public boolean allowJumpIncrementBidding() {
        if(mConfigurations != null){
            return mConfigurations.allowJumpIncrementBidding();
        }
        return false;
    }

    public boolean isFeatureWebSocketListenAuctionLotsMap() {
        if(mConfigurations != null){
            return mConfigurations.isFeatureWebSocketListenAuctionLotsMap();
        }
        return false;
    }

    public boolean isFeatureCustomerEmailVerificationEnabled() {
        if (mConfigurations != null) {
            return mConfigurations.isFeatureCustomerEmailVerificationEnabled();
        }
        return false;
    }

    /**
     * May be null either from missing configurations or from the configured value itself, as the
     * annotation states.
     */
    @Nullable
    public String getShareLotUrl() {
        if (mConfigurations != null) {
            return mConfigurations.getShareLotUrl();
        }
        return null;
    }

    public boolean isFeatureDocumentRepository() {
        if (mConfigurations != null) {
            return mConfigurations.isFeatureDocumentRepository();
        }
        return false;
    }

    /**
     * Reads the configuration's premium-enabled flag; false without configurations.
     */
    public boolean hasPremiumLayout() {
        if (mConfigurations != null) {
            return mConfigurations.isPremiumEnabled();
        }
        return false;
    }

    public boolean hasFeaturePickupOnly() {
        if(mConfigurations != null){
            return mConfigurations.hasFeaturePickupOnly();
        }
        return false;
    }

    public boolean isFeatureShowInvoiceBuyersPremium() {
        if(mConfigurations != null){
            return mConfigurations.isFeatureShowInvoiceBuyersPremium();
        }
        return false;
    }

    /**
     * Icons are hidden by default: false without configurations.
     */
    public boolean isMenuItemIconVisible() {
        if (mConfigurations != null) {
            return mConfigurations.isMenuItemIconVisible();
        }
        return false;
    }
}
