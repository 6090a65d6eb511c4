/*
 * Supplies the app's per-tenant build rules: feature switches, label and date formatting, estimate
 * and share text, payment tokens and the field sets requested for lots and auctions. Callers reach
 * it through getInstance(), which lazily creates a single TenantBuildRules object, so any method
 * overridden there replaces the default defined here. init() then attaches the
 * ConfigurationManager; until it runs, config-backed switches fall back to fixed values or to
 * boolean, integer and string resources read through BaseApplication. Most methods return a
 * constant; the rest either delegate to the configuration or build text from resources and the lot
 * or auction passed in.
 */
package com.fentazo.auctions.util;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.BrandingResponse;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.automation.VariableManager;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;
import com.fentazo.auctions.svc.node.Fieldset;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base build rules. {@link #getInstance()} returns the tenant specific subclass, which overrides these defaults.
 */
public class DefaultBuildRules {

    /**
     * <p>
     * These constants identify which cluster a tenant is using.
     * </p>
     */
    public final static int CLUSTER1 = 1;
    /**
     * Values getClusterNumber() may return. There is no constant for 2, and because they are plain
     * ints nothing stops an override from returning some other number.
     */
    public final static int CLUSTER3 = 3;
    public final static int CLUSTER4 = 4;
    public final static int CLUSTER5 = 5;
    public final static int CLUSTER6 = 6;

    /**
     * SOURCE retention keeps this annotation out of the class files, and it declares no members,
     * so it only documents that an int is meant to be one of the cluster constants and enforces
     * nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Cluster {
    }

    /**
     * <p>
     * Singleton holding the tenant specific subclass.
     * </p>
     * <p>
     * Example: DefaultBuildRules.getInstance().isTraining();
     * </p>
     */
    private static TenantBuildRules sInstance;

    /**
     * <p>
     * Gets a TenantBuildRules override of a DefaultBuildRules instance. Use DefaultBuildRules as the base type,
     * but this will fetch the override if available.
     * </p>
     *
     * @return A DefaultBuildRules instance that will return the TenantBuildRules instance if one is defined.
     */
    public static DefaultBuildRules getInstance() {
        // The first call creates the tenant subclass, and every later call returns that same
        // object. The new instance has no managers until init() is called on it, so config-backed
        // answers read before then use the fallbacks below.
        if (sInstance == null) {
            sInstance = new TenantBuildRules();
        }

        // The declared return type is the base class, so callers see only this API while calls
        // dispatch to the tenant overrides.
        return sInstance;
    }

    //===========================================================
    // Private Variables
    //===========================================================

    private ConfigurationManager mConfigurationManager;

    /**
     * Both managers stay null until init() runs. Config-backed getters check mConfigurationManager
     * for null before using it. Those written with "||" default to true when it is missing, and
     * those written with "&&" default to false.
     */
    private VariableManager mVariableManager;

    //===========================================================
    // Constants
    //===========================================================

    public static final String DEFAULT_STRIPE_TOKEN = "YOUR_STRIPE_PUBLISHABLE_KEY";
    /**
     * The token getters below use these constants only on their non-production branch, which is
     * taken when isProd() is false and no configuration manager is attached.
     */
    public static final String DEFAULT_BRAINTREE_TOKEN = "YOUR_BRAINTREE_TOKENIZATION_KEY";
    public static final String DEFAULT_NMI_TOKEN = "YOUR_NMI_TOKEN"; // NMI token used to test nmi payment processor

    /**
     * The two base URLs differ only in port. getCardConnectBaseUrl() chooses between them with
     * isProd().
     */
    public static final String DEFAULT_CARD_CONNECT_BASE_URL = "https://fts.cardconnect.com:6443";

    public static final String PROD_CARD_CONNECT_BASE_URL = "https://fts.cardconnect.com:8443";

    /**
     * Must be called on the object from getInstance() before switches can reflect server
     * configuration. A second call replaces both managers, and passing null sends every
     * config-backed getter back to its default.
     */
    public void init(ConfigurationManager configurationManager, VariableManager variableManager) {
        mConfigurationManager = configurationManager;
        mVariableManager = variableManager;
    }

    /**
     * Default tenant cluster. Tenant subclasses override this to pick one of the constants above.
     */
    public int getClusterNumber() {
        return CLUSTER1;
    }

    public boolean hasUserRegistrationAgeConfirmation() {
        return true;
    }

    public boolean isRegisterToBidEnabled() {
        return true;
    }

    public boolean isAuctionListRowBadgeVisible() {
        // Shows the badge when no configuration is attached. Otherwise it is the inverse of the
        // no-overlay auction cell setting.
        return mConfigurationManager == null || !mConfigurationManager.isUsingNoOverlayAuctionCell();
    }

    /**
     * Unified registration follows the unified-login configuration flag. Without a manager it is
     * off.
     */
    public boolean useUnifiedRegistration() {
        if (mConfigurationManager != null) {
            return mConfigurationManager.useUnifiedLogin();
        }

        return false;
    }

    public boolean isGenericConsignmentImages() {
        return true;
    }

    public String getUserAPIVersion() {
        return "v2";
    }

    public boolean hasRegistrationPasswordConfirmation() {
        return false;
    }

    public boolean showConfirmBiddersDetailDialog() {
        return false;
    }

    public boolean isSingleImageInLotReview() {
        return false;
    }

    public boolean showStartAuctionTimedView() {
        return false;
    }

    public boolean areImagesEnableable() {
        return false;
    }

    public boolean showSellWithUsBanner() {
        return false;
    }

    public boolean isConsignmentEnabled() {
        // Treated as enabled unless loaded configurations explicitly disable it. A missing manager
        // or a null configurations object both yield true. getConfigurations() is called twice, so
        // its second result is the one checked for the flag.
        return mConfigurationManager == null
                || mConfigurationManager.getConfigurations() == null
                || mConfigurationManager.getConfigurations().isConsignmentEnabled();
    }

    public boolean isBonhamsBrand() {
        return false;
    }

    public boolean isLotListWithGridView() {
        return false;
    }

    public boolean isAccountInfoEnabled() {
        return true;
    }

    public boolean isMenuItemIconVisible() {
        // Icons stay hidden until a manager is attached and reports them visible.
        return mConfigurationManager != null
                && mConfigurationManager.isMenuItemIconVisible();
    }

    public boolean hasCompanyNameEnabled() {
        return false;
    }

    public boolean isFacebookLoginEnabled() {
        return false;
    }

    public boolean isGroupBiddingEnabled() {
        return false;
    }

    public boolean isShowingNameInMenuDrawer() {
        return true;
    }

    public boolean isImageDisclaimerVisible() {
        return false;
    }

    public boolean isConsignmentWithConfirmation() {
        return false;
    }

    public boolean shouldColorizeToolbar() {
        return true;
    }

    public boolean isPhillipsBrand() {
        return false;
    }

    public boolean isCNGBrand() {
        return false;
    }

    public boolean isBrowseEnabled() {
        return false;
    }

    public boolean isBuyingAndSellingMenuOptionEnabled() {
        return false;
    }

    public boolean isSearchOnWatchedLotsViewEnabled() {
        return true;
    }

    public boolean isRefreshOnWatchedLotsViewEnabled() {
        return true;
    }

    public boolean isRateUsOnWatchedLotsViewEnabled() {
        return true;
    }

    public boolean isSortByMostRecentlyListedEnabled() {
        // Off by default. It is true only when the attached configuration enables this sort.
        return mConfigurationManager != null
                && mConfigurationManager.showsSortByMostRecentlyListed();
    }

    public boolean isSagaFursBrand() {
        return false;
    }

    public boolean isStacksBrand() {
        return false;
    }

    public boolean isLotItemReviewEnabled() {
        return true;
    }

    public boolean isPreferredPaymentMethodEnabled() {
        return false;
    }

    public boolean hideLotNumberAndBidButtonsWhenBiddingIsDisabled() {
        return false;
    }

    /**
     * The default returns null, which callers must treat as "no custom short text". Tenant
     * subclasses may return their own text for the given position, auction, lot and url.
     */
    public String getCustomShareShortFormText(Resources resources, int position, AuctionSummaryEntry auction, AuctionLotDetailEntry lot, String url) {
        return null;
    }

    public boolean showStateAddress() {
        return true;
    }

    public boolean isMyBidsTotalSpentHeaderEnabled() {
        return false;
    }

    /**
     * Builds "low - high" from raw strings. A string results only when lowEstimate is non-null:
     * low "100" with high "200" gives getSimpleCurrencyString("100") + " - " +
     * getSimplePriceString("200"), so only the low side goes through the currency helper. If low
     * is null the result is "" even when high is set, and both null also gives "".
     */
    public String getEstimateString(String lowEstimate, String highEstimate) {
        String estimate = "";
        if (lowEstimate != null || highEstimate != null) {
            if (lowEstimate != null) {
                estimate = StringUtil.newBuilder(estimate)
                        .append(CurrencyUtils.getSimpleCurrencyString(lowEstimate))
                        .toString();

                if (highEstimate != null) {
                    estimate = StringUtil.newBuilder(StringUtil.concat(estimate, " - "))
                            .append(CurrencyUtils.getSimplePriceString(highEstimate))
                            .toString();
                }
            }
        }

        return estimate;
    }

    /**
     * CurrencyValue overload. It collapses equal or missing highs to a single value, keeps "" when
     * the low side is absent, and otherwise formats a "low - high" range.
     */
    public String getEstimateString(CurrencyValue lowEstimate, CurrencyValue highEstimate) {
        String estimate = "";

        if (lowEstimate != null || highEstimate != null) {
            String estimateLow = lowEstimate == null ? null : lowEstimate.getValue();
            String estimateHigh = highEstimate == null ? null : highEstimate.getValue();

            // Single-value case: low "50" with high "50", or a low with no high, returns just the
            // formatted low with no " - " suffix.
            if (estimateLow != null && (estimateLow.equals(estimateHigh) || estimateHigh == null)) {
                //only low value has a price
                return CurrencyUtils.getSimpleCurrencyString(lowEstimate);
            }

            // Reached only when a distinct high exists or the low is missing. With lowEstimate
            // null nothing is appended, so a high-only estimate also returns "".
            if (lowEstimate != null) {
                estimate = StringUtil.newBuilder(estimate)
                        .append(CurrencyUtils.getSimpleCurrencyString(lowEstimate))
                        .toString();

                if (highEstimate != null) {
                    // Goes through the singleton rather than this object, so the tenant override
                    // decides. With true (the default) both sides use the currency formatter on
                    // the CurrencyValue; with false the high side is the plain price string of its
                    // raw value.
                    String hidePlaceBidV2EstimateValueDecimals = DefaultBuildRules.getInstance().isShowCurrencySymbolsInBothEstimateValues()
                            ? CurrencyUtils.getSimpleCurrencyString(highEstimate)
                            : CurrencyUtils.getSimplePriceString(estimateHigh);
                    estimate = StringUtil.newBuilder(StringUtil.concat(estimate, " - "))
                            .append(hidePlaceBidV2EstimateValueDecimals)
                            .toString();
                }
            }
        }

        return estimate;
    }

    /**
     * The average estimate is ignored by default, so exhibitions format exactly like other lots
     * unless a subclass overrides this.
     */
    public String getExhibitionEstimateString(CurrencyValue lowEstimate, CurrencyValue highEstimate, CurrencyValue averageEstimate) {
        return getEstimateString(lowEstimate, highEstimate);
    }

    public boolean isUsingV2StaticPagesServer() {
        return false;
    }

    public boolean showTermsCheckboxOnLogin() {
        return false;
    }

    public boolean isShowingStartingPriceOverlay() {
        return false;
    }

    public boolean isHeaderViewDisabled() {
        return false;
    }

    public boolean isSearchOnMyBidsViewEnabled() {
        return true;
    }

    public boolean isRefreshOnMyBidsViewEnabled() {
        return true;
    }

    public boolean forceShowFilterMenu() {
        return false;
    }

    public boolean isFeatureLotDetailsSwipeable() {
        return false;
    }

    public boolean isValidatingPasswordLength() {
        return true;
    }

    /**
     * The attached configuration wins. Before init() the answer comes from the feature_artists
     * boolean resource, which needs the application instance to exist.
     */
    public boolean isArtistsEnabled() {
        if (mConfigurationManager != null) {
            return mConfigurationManager.isFavoriteArtistsEnabled();
        }
        return BaseApplication.getAppInstance().getResources().getBoolean(R.bool.feature_artists);
    }

    public boolean isSavedSearchesEnabled() {
        return false;
    }

    public boolean isSoldWonLostWithoutPrice() {
        return false;
    }

    public boolean isBirthYearSpinnerRequired() {
        return false;
    }

    public boolean isForgotPasswordUnderLined() {
        return true;
    }

    public boolean shouldShowSearchTermAsTitle() {
        return false;
    }

    public boolean isMaxSpendableFeatureEnabled() {
        // Resource-only switch: it reads feature_max_spendable and never consults the
        // configuration manager, so it cannot change at run time.
        return BaseApplication.getAppInstance().getResources().getBoolean(R.bool.feature_max_spendable);
    }

    public boolean isFilterMenuAsDialog() {
        return false;
    }

    public boolean showReserveMetStatus() {
        // Reserve-met status is hidden until the configuration reports it should be shown.
        return mConfigurationManager != null && mConfigurationManager.showsReserveMetStatus();
    }

    public boolean isEditUserCountryCodeEnabled() {
        return false;
    }

    public boolean isBlankBackgroundForEmptyScreenEnabled() {
        return true;
    }

    public boolean isLiveSalesEnabled() {
        // Like the other resource-backed flags, live sales are fixed per build by
        // feature_live_sales.
        return BaseApplication.getAppInstance().getResources().getBoolean(R.bool.feature_live_sales);
    }

    public boolean hasCategories() {
        return false;
    }

    public boolean useInvertedThemeTextColor() {
        return false;
    }

    public boolean isDepartmentsEnabled() {
        return false;
    }

    public boolean isApplicationStartsWithAuthActivity() {
        return false;
    }

    public boolean isShippingOptionsEnabled() {
        return false;
    }

    public boolean isTitleOptionalDuringRegistration() {
        return true;
    }

    public boolean isProxyBiddingEnabled() {
        return false;
    }

    public boolean isDisableUserProfileEditing() {
        // Profile editing stays allowed (false) unless an attached configuration disables it.
        return mConfigurationManager != null
                && mConfigurationManager.isDisableUserProfileEditing();
    }

    public boolean isAdvanceBiddingEnabled() {
        return false;
    }

    public boolean isLotListWatchIndicatorClickable() {
        return true;
    }

    public boolean isMyPastBidDetailHasTabBar() {
        return true;
    }

    public boolean isUsingAccountBillingAddress() {
        return true;
    }

    public boolean isUsingCountryCode() {
        return false;
    }

    public boolean isFlashAuctionsEnabled() {
        return false;
    }

    /**
     * The lot count is formatted into the activity_lots_title resource, and the result then passes
     * through the branding transform for hybrid text.
     */
    public String auctionDetailsActivityToolbarTitle(int count) {
        Resources r = BaseApplication.getAppInstance().getResources();
        String title = r.getString(R.string.activity_lots_title, String.valueOf(count));
        return BrandingController.transformToHybridText(title);
    }

    public String bidderRegistrationActivityToolbarTitle(int count) {
        return BaseApplication.getAppInstance().getResources().getString(R.string.bidder_registration);
    }

    public String editUserActivityToolbarTitle() {
        return BaseApplication.getAppInstance().getResources().getString(R.string.edit_shipping_address);
    }

    public String homeActivityToolbarTitle() {
        return BaseApplication.getAppInstance().getResources().getString(R.string.activity_title_upcoming_sales);
    }

    /**
     * Bid history shows only the time part of the date, as produced by
     * DateUtils.convertDateToTime.
     */
    public String bidHistoryDateFormat(Date date) {
        return DateUtils.convertDateToTime(date);
    }

    public boolean shouldUseCustomItemForSpinner() {
        return false;
    }

    public boolean useBrandAutomationConfig() {
        return true;
    }

    public boolean isAllowingDeletingBids() {
        // Deleting bids is allowed by default and is switched off only by an attached
        // configuration.
        return mConfigurationManager == null || mConfigurationManager.isAllowingDeletingBids();
    }

    public boolean shouldDisplayStartingPrice() {
        return mConfigurationManager != null && mConfigurationManager.shouldDisplayStartingPrice();
    }

    public boolean isJoinLiveAuctionNowBadgeEnabled() {
        return true;
    }

    public boolean isMakeAnOfferButtonEnabled() {
        // Make-an-offer is shown by default; an attached configuration can hide it.
        return mConfigurationManager == null || mConfigurationManager.showMakeAnOfferButton();
    }

    public boolean isJumpToLotEnabled() {
        // Read from the feature_jump_to_lot resource and independent of server configuration.
        return BaseApplication.getAppInstance().getResources().getBoolean(R.bool.feature_jump_to_lot);
    }

    public boolean isOverridingLocaleCurrencyCodes() {
        return false;
    }

    /**
     * Null by default, so callers must handle a null array; it goes with
     * isOverridingLocaleCurrencyCodes() returning false.
     */
    public String[] getCurrencyCodes() {
        return null;
    }

    public String[] getExcludedStates() {
        return null;
    }

    public String getRegistrationCreditCardCustomTextBlock() {
        // Without a manager the text block is "", and with one the manager's value is returned
        // unchanged.
        if (mConfigurationManager != null) {
            return mConfigurationManager.getRegistrationCreditCardCustomTextBlock();
        }

        return "";
    }

    public String askingPriceBidHistoryValue() {
        return "";
    }

    public boolean isUsingRelevanceSearchOrderParameter() {
        return true;
    }

    public boolean isAllowingLowerBids() {
        // Lower bids are allowed by default; only an attached configuration can forbid them.
        return mConfigurationManager == null || mConfigurationManager.isAllowingLowerBids();
    }

    public boolean allowJumpIncrementBidding() {
        // Jump-increment bidding needs an attached configuration that explicitly allows it.
        return mConfigurationManager != null && mConfigurationManager.allowJumpIncrementBidding();
    }

    public boolean hideEndedTextForPassedState() {
        return false;
    }

    public boolean shouldShowLotCountsOnSearchResults() {
        return false;
    }

    public boolean isUsingCustomizedMenuSelectionTextColor() {
        return false;
    }

    public boolean shouldFlashOnlyLiveNowText() {
        return false;
    }

    public boolean shouldLotsTabsRefresh() {
        return false;
    }

    public boolean isUsingBoldCurrencyText() {
        return false;
    }

    public boolean isUsingTitleStripAboveTheVideo() {
        return true;
    }

    public boolean isSupportingMultiLanguage() {
        return true;
    }

    /**
     * Returns a color resource id, not a color value, so callers must resolve it against
     * resources.
     */
    public int liveSalesWarningErrorBackgroundColor() {
        return R.color.red;
    }

    public boolean isUsingCustomTextColorForEmptyScreen() {
        return false;
    }

    public boolean showFilterMenuForTimedAuctions() {
        return true;
    }

    public boolean isUsingProfileWithTitle() {
        return true;
    }

    public float tabStripBottomBorderDividerThickness() {
        return 2;
    }

    public boolean isUsingRetailModule() {
        // Retail module is off until the configuration turns it on.
        return mConfigurationManager != null && mConfigurationManager.isUsingRetailModule();
    }

    public boolean isTimedChoiceBidding() {
        return mConfigurationManager != null && mConfigurationManager.isTimedChoiceBidding();
    }

    public boolean isUsingDarkTheme() {
        // Dark theme is a build-time choice taken from the dark_theme_enabled resource.
        return BaseApplication.getAppInstance().getResources().getBoolean(R.bool.dark_theme_enabled);
    }

    public boolean isUsingCatalogPaneActivityForPastActions() {
        return true;
    }

    public boolean showsHeaderForPastAuctionLots() {
        return false;
    }

    public boolean isAzureLoginEnabled() {
        return false;
    }

    public boolean isUsingPerLotCustomIncrement() {
        return false;
    }

    public boolean showRefreshMenuOnLotItemReview() {
        return false;
    }

    public boolean shouldAllowSpendingLimitToBeSetByCustomer() {
        // Customer-set spending limits require explicit permission from the attached
        // configuration.
        return mConfigurationManager != null && mConfigurationManager.shouldAllowSpendingLimitToBeSetByCustomer();
    }

    public boolean isNumismaticSortEnabled() {
        return false;
    }

    public boolean isUsingPlaceBidV2Dialog() {
        return false;
    }

    public String getContactEmailAddress() {
        return null;
    }

    public String getContactPhoneNumber() {
        return null;
    }

    public boolean hideMenuItemsOnWatchedLotsScreen() {
        return false;
    }

    public boolean shouldExternalAuctionLotsLinkForZeroLotAuctions() {
        // Defaults to false, so zero-lot auctions use no external link unless the configuration
        // asks for one.
        return mConfigurationManager != null && mConfigurationManager.shouldExternalAuctionLotsLinkForZeroLotAuctions();
    }

    public boolean isAuctionShareEnabled() {
        return false;
    }

    public boolean isPastAuctionsEnabled() {
        return true;
    }

    public boolean isHideEstimationPriceWhenAnyLotStatusPresent() {
        return false;
    }

    public boolean isUsingCustomMenuBackground() {
        return false;
    }

    public boolean isContactUsEmailWithSubject() {
        return false;
    }

    public boolean isEnabledSpincar() {
        // Also gates the SPIN_CAR field set in getItemReviewFieldsets().
        return mConfigurationManager != null && mConfigurationManager.isEnabledSpincar();
    }

    public boolean shouldShowErrorMessageImmediately() {
        return true;
    }

    public boolean isCalendarEnabled() {
        return false;
    }

    public boolean isCategoryFilterEnabled() {
        // The attached configuration's categories flag wins. Before init() the
        // feature_category_filter resource decides.
        return mConfigurationManager != null
                ? mConfigurationManager.isCategoriesEnabled()
                : BaseApplication
                .getAppInstance()
                .getResources()
                .getBoolean(R.bool.feature_category_filter);
    }

    public boolean isUsingCustomizedOverlayView() {
        return false;
    }

    public boolean isSortByBidsEnabled() {
        return mConfigurationManager != null && mConfigurationManager.showsSortByBids();
    }

    public boolean isLastChanceVibrationEnabled() {
        return true;
    }

    public boolean isLastCallVibrationEnabled() {
        return true;
    }

    public boolean isConsignmentUsingSuccessStep() {
        return false;
    }

    public boolean isSchedulePickupEnabled() {
        return false;
    }

    public boolean isUsingSquareLotListRowImage() {
        return false;
    }

    public boolean isUsingFooterForMyBidsAndPastBids() {
        return false;
    }

    public boolean isSortByVintageEnabled() {
        // Vintage sort is shown only when the configuration enables it.
        return mConfigurationManager != null && mConfigurationManager.showsSortByVintage();
    }

    public boolean isSortByArtistEnabled() {
        // Uses the same configuration flag as isArtistsEnabled(), so the two agree once init() has
        // run. Before that, each reads its own resource (show_sort_by_artists here,
        // feature_artists there).
        if (mConfigurationManager != null) {
            return mConfigurationManager.isFavoriteArtistsEnabled();
        }
        return BaseApplication
                .getAppInstance()
                .getResources()
                .getBoolean(R.bool.show_sort_by_artists);
    }

    public boolean isSortByEstimateEnabled() {
        // Configured estimate sorting wins. Otherwise the show_sort_by_estimate_default resource
        // decides.
        if (mConfigurationManager != null) {
            return mConfigurationManager.showsSortByEstimates();
        }
        return BaseApplication
                .getAppInstance()
                .getResources()
                .getBoolean(R.bool.show_sort_by_estimate_default);
    }

    public boolean isSortByCurrentPriceEnabled() {
        return false;
    }

    public boolean isCustomSortOrderEnabled() {
        return false;
    }

    public boolean isCategoriesCustomSortOrderEnabled() {
        // Custom category ordering is opt-in through the configuration.
        return mConfigurationManager != null && mConfigurationManager.isCategoriesCustomSortOrderEnabled();
    }

    public boolean isFeatureCustomerEmailVerificationEnabled() {
        return mConfigurationManager != null && mConfigurationManager.isFeatureCustomerEmailVerificationEnabled();
    }

    public boolean hasAuctionRegistrationAgeConfirmation() {
        return true;
    }

    public boolean isFairWarningVibrationEnabled() {
        return true;
    }

    public String getEmailToRegisterUser() {
        return null;
    }

    public boolean shouldShowEmptyViewWithoutRegistration() {
        return false;
    }

    /**
     * These environment flags are final, so no tenant subclass can change them. Because isProd()
     * is true, token getters return "" on their fallback branch, getCardConnectBaseUrl() picks the
     * production URL and customPriceGuideUrl() picks the production resource.
     */
    public final boolean isDemo() {
        return false;
    }

    public final boolean isUat() {
        return false;
    }

    public final boolean isProd() {
        return true;
    }

    public final boolean isTraining() {
        return false;
    }

    public final boolean isDev() {
        return false;
    }

    /**
     * Null by default; tenant subclasses that need a fixed server override this.
     */
    public String getServerUrl() {
        return null;
    }

    public boolean isUsingIdentificationReferences() {
        return false;
    }

    public boolean isApplicationBrandedWithFentaZoLogo() {
        // Platform branding is shown unless an attached configuration asks to hide it.
        return mConfigurationManager == null || !mConfigurationManager.isHidingAMBranding();
    }

    public String errorMessageAuctionRegistrationRequired() {
        return "";
    }

    public Class<?> getHelpActivityClass() {
        return null;
    }

    public boolean isMenuDrawerOptionVisible() {
        return false;
    }

    public Fieldset[] getAuctionFieldsets() {
        // Each call builds a new array, so a caller may modify the result without affecting later
        // calls.
        return new Fieldset[]{Fieldset.DETAIL, Fieldset.YOUTUBE};
    }

    public Fieldset[] getAuctionDetailFieldsets() {
        return new Fieldset[]{Fieldset.SUMMARY, Fieldset.PICKUP_ADDRESS};
    }

    public Fieldset[] getGlobalSearchFieldsets() {
        return new Fieldset[]{Fieldset.SUMMARY, Fieldset.DETAIL, Fieldset.TIMED_AUCTION};
    }

    public Fieldset[] getGlobalSearchWithExtraFieldsets() {
        return new Fieldset[]{Fieldset.TIMED_AUCTION, Fieldset.LOT_NUMBER, Fieldset.LIVE_BID_TIMED_COUNT,
                Fieldset.RESERVE_STATUS, Fieldset.SUMMARY};
    }

    public Fieldset[] getNotificationBannerFieldsets() {
        return new Fieldset[]{Fieldset.BANNER};
    }

    public String getApiSentryKey() {
        // Always the production key resource, whatever the environment flags say.
        return BaseApplication.getAppInstance().getString(R.string.sentry_api_key_prod);
    }

    public String customPriceGuideUrl() {
        // Checked in order dev, uat, prod. With the final flags above only the prod branch
        // matches, so the price_guide_prod_url resource is returned and the trailing "" is not
        // reached.
        if (isDev()) return BaseApplication.getAppInstance().getString(R.string.price_guide_dev_url);
        if (isUat()) return BaseApplication.getAppInstance().getString(R.string.price_guide_uat_url);
        if (isProd()) return BaseApplication.getAppInstance().getString(R.string.price_guide_prod_url);
        return "";
    }

    public boolean isCroppingForAuctionImageDisabled() {
        return mConfigurationManager != null && mConfigurationManager.isCroppingForAuctionImageDisabled();
    }

    @Nullable
    public String customTermsAndConditionsUrl() {
        return null;
    }

    public String customPrivacyPolicy() {
        return "";
    }

    public String getCustomAboutUsUrl() {
        return null;
    }

    public boolean isCreditCardDisclaimerVisible() {
        return false;
    }

    public boolean hasBuyersPremiumSupport() {
        // True when either buyer's-premium support or the invoice buyer's-premium feature is on.
        // With no manager both parts are false.
        return (mConfigurationManager != null && mConfigurationManager.hasBuyersPremiumSupport()) ||
                (mConfigurationManager != null && mConfigurationManager.isFeatureShowInvoiceBuyersPremium());
    }

    public String getResetPasswordUrl() {
        // Unconfigured URL getters return "" here and in the next two methods, while
        // getFeatureTimeSyncDifferenceInSeconds() returns null, so callers must check each for its
        // own empty form.
        return mConfigurationManager != null ? mConfigurationManager.getResetPasswordUrl() : "";
    }

    public String getCreateAccountUrl() {
        return mConfigurationManager != null ? mConfigurationManager.getCreateAccountUrl() : "";
    }

    public String getFeatureAuctionRegistrationUrl() {
        return mConfigurationManager != null ? mConfigurationManager.getFeatureAuctionRegistrationUrl() : "";
    }

    public String getFeatureTimeSyncDifferenceInSeconds() {
        return mConfigurationManager != null ? mConfigurationManager.getFeatureTimeSyncDifferenceInSeconds() : null;
    }

    public int getKycDocumentsUploadSizeLimit() {
        // Configured limit first, then the upload_image_size integer resource. The unit is
        // whatever both sources share.
        return mConfigurationManager != null
                ? mConfigurationManager.getKycDocumentsUploadSizeLimit()
                : BaseApplication.getAppInstance()
                .getResources()
                .getInteger(R.integer.upload_image_size);
    }

    public String getKycUploadUrl() {
        // Unlike the other URLs, this one comes from the saved REST server preferences and never
        // from the configuration.
        return RESTServerPrefs.getInstance().getServerURL();
    }

    public Fieldset[] getLotQueryFieldsets() {
        // Real-estate hybrid tenants add REAL_ESTATE_SUMMARY to the base three field sets. A new
        // array is built per call.
        return isRealEstateHybrid()
                ? new Fieldset[]{Fieldset.SUMMARY, Fieldset.TIMED_AUCTION, Fieldset.RESERVE_STATUS, Fieldset.REAL_ESTATE_SUMMARY}
                : new Fieldset[]{Fieldset.SUMMARY, Fieldset.TIMED_AUCTION, Fieldset.RESERVE_STATUS};
    }

    public BigDecimal getMaximumBidAmount() {
        // The maximum bid is built from an int, so the BigDecimal is exactly 100000000 with scale
        // 0.
        return new BigDecimal(100000000);
    }

    public boolean isAddingCreditCardEnabled() {
        // Adding credit cards is allowed by default; the configuration can turn it off.
        return mConfigurationManager == null || mConfigurationManager.isCreditCardEnabled();
    }

    public String getStripeToken() {
        // Once a manager is attached its token is returned as is, even if it is null or empty.
        // Without a manager, the production build gets "".
        return mConfigurationManager != null
                ? mConfigurationManager.getStripeToken()
                : (isProd() ? "" : DEFAULT_STRIPE_TOKEN);
    }

    public String getBraintreeToken() {
        return mConfigurationManager != null
                ? mConfigurationManager.getBraintreeToken()
                : (isProd() ? "" : DEFAULT_BRAINTREE_TOKEN);
    }

    public String getCardConnectBaseUrl() {
        // URL's for card connect differ based on which payment processing server we hit
        return isProd() ? PROD_CARD_CONNECT_BASE_URL : DEFAULT_CARD_CONNECT_BASE_URL;
    }

    public String getNMIToken() {
        // This token never comes from configuration; with isProd() true it is "".
        return isProd() ? "" : DEFAULT_NMI_TOKEN;
    }

    public Fieldset[] getItemReviewFieldsets() {
        // The first matching case wins, in this order: hybrid, then document repository, then
        // spincar, then the default. For example, a hybrid tenant with spincar enabled gets the
        // hybrid list, which has no SPIN_CAR, and only a tenant with neither hybrid nor documents
        // gets SPIN_CAR.
        if (isRealEstateHybrid())
            return new Fieldset[]{Fieldset.SUMMARY, Fieldset.DETAIL, Fieldset.DESCRIPTION,
                    Fieldset.TIMED_AUCTION, Fieldset.YOUTUBE,
                    Fieldset.REAL_ESTATE_DETAIL, Fieldset.DOCUMENT_REPOSITORY, Fieldset.RESERVE_STATUS};
        else if (isFeatureDocumentRepository())
            return new Fieldset[]{Fieldset.DETAIL, Fieldset.DESCRIPTION, Fieldset.TIMED_AUCTION, Fieldset.RESERVE_STATUS, Fieldset.YOUTUBE, Fieldset.DOCUMENT_REPOSITORY};
        else if (isEnabledSpincar())
            return new Fieldset[]{Fieldset.DETAIL, Fieldset.DESCRIPTION, Fieldset.TIMED_AUCTION, Fieldset.RESERVE_STATUS, Fieldset.YOUTUBE, Fieldset.RESERVE_STATUS, Fieldset.SPIN_CAR};
        else
            return new Fieldset[]{Fieldset.DETAIL, Fieldset.DESCRIPTION, Fieldset.TIMED_AUCTION, Fieldset.RESERVE_STATUS, Fieldset.YOUTUBE, Fieldset.RESERVE_STATUS};
    }

    public int getEventDefaultDuration() {
        return 2;
    }

    public String getEventDateAndTimeString(Date date) {
        // Date and time are formatted separately and then joined by the auction_date_time
        // resource.
        String dateText = DateUtils.convertDateToString(date);
        String timeText = DateUtils.convertDateToTime(date);
        return BaseApplication.getAppInstance().getResources().getString(R.string.auction_date_time, dateText, timeText);
    }

    public String getEventDateString(Date date) {
        // Time is passed as a format argument here too; whether it appears depends on the
        // auction_date resource's placeholders.
        String dateText = DateUtils.convertDateToString(date);
        String timeText = DateUtils.convertDateToTime(date);
        return BaseApplication.getAppInstance().getResources().getString(R.string.auction_date, dateText, timeText);
    }

    public String getEventFullDate(Date date) {
        // Long date style in the default locale, with no time component.
        return DateFormat.getDateInstance(DateFormat.LONG).format(date);
    }

    public String getEventTimeString(Date date) {
        String timeText = DateUtils.convertDateToTime(date);
        // Only the time is inserted, through the auction_time resource.
        return BaseApplication.getAppInstance().getResources().getString(R.string.auction_time, timeText);
    }

    public boolean hasHtmlLotDescriptions() {
        return false;
    }

    public boolean hasBidListAuctionHeader() {
        return true;
    }

    public boolean showContactUsButtonsOnLotReview() {
        // Contact buttons on lot review are hidden unless the configuration enables them.
        return mConfigurationManager != null && mConfigurationManager.showContactUsButtonsOnLotReview();
    }

    public boolean shouldShowDefaultSearchLotCountItem() {
        return true;
    }

    public boolean isUsingWhiteThemeSlider() {
        // White-theme slider follows the configuration's white-theme flag and is off without one.
        return mConfigurationManager != null && mConfigurationManager.isUsingWhiteTheme();
    }

    public boolean isLotFilteringEnabled() {
        return true;
    }

    public String getClientEmail() {
        // This and the next three getters return null when no manager is attached.
        return mConfigurationManager != null ? mConfigurationManager.getClientEmail() : null;
    }

    public String getClientPhoneNumber() {
        return mConfigurationManager != null ? mConfigurationManager.getClientPhoneNumber() : null;
    }

    public String getRetailCartHeaderUrl() {
        return mConfigurationManager != null ? mConfigurationManager.getRetailCartHeaderUrl() : null;
    }

    public String getRetailCartHeaderUrlTitle() {
        return mConfigurationManager != null ? mConfigurationManager.getRetailCartHeaderUrlTitle() : null;
    }

    @Nullable
    public String getShareLotUrl() {
        // Annotated nullable because it returns null without configuration.
        return mConfigurationManager != null ? mConfigurationManager.getShareLotUrl() : null;
    }

    public boolean isUsingMessageViewOverlayLiveSales() {
        return true;
    }

    public boolean isUsingCustomLiveSalesSlider() {
        return false;
    }

    public boolean isUsingLiveSalesStatusWithPaddleNumber() {
        return false;
    }

    public boolean hasPremiumLayout() {
        // Premium layout also hides the watch menu through showWatchMenuOnLotItemReview().
        return mConfigurationManager != null && mConfigurationManager.hasPremiumLayout();
    }

    public boolean isTermsAvailable() {
        return true;
    }

    public boolean isUsingCustomisedTitle() {
        return false;
    }

    public boolean isUsingExtendedEndTimeInHeader() {
        return true;
    }

    /**
     * Builds a multi-line share message for one lot. A null lot returns null before anything else,
     * but auction and the lot's description are dereferenced without checks, so both must be
     * non-null. The option and webModuleURL parameters are not read by this default.
     */
    public String getCustomShareText(Resources r, int option, AuctionSummaryEntry auction, AuctionLotDetailEntry lot, String webModuleURL) {
        if (lot == null) {
            return null;
        }

        // The branding response may be null; that case is handled when the web module URL is
        // chosen below.
        BrandingController brandingController = BaseApplication.getAppInstance().getBrandingController();
        BrandingResponse brandingResponse = brandingController.getBrandingResponse();

        SpannableStringBuilder shareText = new SpannableStringBuilder();
        // Lines are separated by literal "<br>" tags rather than newlines: auction title, start
        // date, a blank line, then labelled lot number and lot title.
        shareText.append(auction.getTitle()).append("<br>")
                .append(DateUtils.convertDateToString(auction.getStartTime())).append("<br>")
                .append("<br>")
                .append(r.getString(R.string.searchfilters_sortby_lotnum)).append(": ").append(lot.getLotNumber()).append("<br>")
                .append(r.getString(R.string.searchfilters_sortby_title)).append(": ").append(lot.getTitle());

        // The artist line needs both a tenant artist title and an artist name on the lot. Its
        // label is the title's singular form.
        if (brandingController.getConfigurationManager().getTitleForArtist() != null &&
                lot.getArtistName() != null)
            shareText.append("<br>").append(brandingController.getConfigurationManager().getTitleForArtist().getSingular()).append(": ")
                    .append(lot.getArtistName());

        // The estimate line is added only when Utils produces non-empty estimate text, and that
        // text is computed a second time for the append.
        if (!TextUtils.isEmpty(Utils.getEstimateValueText(lot))) {
            shareText.append("<br>")
                    .append(String.format(r.getString(R.string.details_estimate_value_premium), Utils.getEstimateValueText(lot)));
        }

        // Newlines in the description become "<br>" so they survive in the same line format as the
        // rest.
        shareText.append("<br>").append(r.getString(R.string.sellprocess_description_header)).append(": ")
                .append(lot.getDescription().replace("\n", "<br>"));

        String webmoduleUrl;
        // Prefers the branding response's web module URL. Without a branding response it uses the
        // user controller's base URL.
        if (brandingResponse != null) {
            webmoduleUrl = brandingResponse.getWebmoduleUrl();
        } else {
            webmoduleUrl = BaseApplication.getAppInstance().getUserController().webmoduleBaseUrl;
        }

        // The "more information" link is skipped when no URL is known, and otherwise it is built
        // from the URL and the lot id through the share_link format.
        if (!TextUtils.isEmpty(webmoduleUrl)) {
            shareText.append("<br>")
                    .append("<br>").append(r.getString(R.string.more_information_can_be_found_here)).append(" ")
                    .append(String.format(r.getString(R.string.share_link), webmoduleUrl, lot.getId()));
        }

       // The download footer is always appended, using the app name resource and the fixed package
       // name passed to the download link prefix format.
       shareText.append("<br>")
               .append("<br>")
               .append(String.format(r.getString(R.string.download_the_app_for_yourself), r.getString(R.string.app_name)))
               .append(r.getString(R.string.available_from_the_google_play_store))
               .append(String.format(r.getString(R.string.app_download_link_prefix), "com.fentazo.auctions.abcauctions"));

       // toString() discards any spans, so the caller gets plain text containing the "<br>" tags.
       return shareText.toString();
    }

    public String getDefaultCountry() {
        // The US display name is localized to the device's default locale, while
        // getDefaultCountryCode() always returns "US".
        return Locale.US.getDisplayCountry();
    }

    public String getDefaultCountryCode() {
        return Locale.US.getCountry();
    }

    public boolean isConsignmentDepthEnabled() {
        // Consignment depth is fixed per build by feature_consignment_depth.
        return BaseApplication.getAppInstance().getResources().getBoolean(R.bool.feature_consignment_depth);
    }

    public boolean isCrashReportingEnabled() {
        // Crash reporting stays off until configuration enables it.
        return mConfigurationManager != null && mConfigurationManager.isCrashReportingEnabled();
    }

    public boolean isUsingCardConnect() {
        return false;
    }

    public boolean isUsingAutoLoginAfterRegistration() {
        return true;
    }

    public boolean isFeatureAuth0Login() {
        // This login is treated as enabled exactly when the user controller holds a non-null auth0
        // object.
        return BaseApplication.getAppInstance().getUserController().auth0 != null;
    }

    /**
     * Lot numbers are shown unchanged by default; subclasses may reformat them.
     */
    public String formatLotNumber(String lotNumber) { return lotNumber; }

    public boolean showCustomPaddleMessage() {
        return false;
    }

    public boolean isUsingCustomMenuFilterEnabled() {
        return false;
    }

    public boolean isMenuDrawerHelpEnabled() {
        return false;
    }

    public boolean isBrowseLotsButtonEnabled() {
        return false;
    }

    public boolean isUsingColouredYourBid() {
        return false;
    }

    public boolean isUsingGlobalSearch() {
        return true;
    }

    public boolean showWatchMenuOnLotItemReview() {
        // Derived from hasPremiumLayout(), so premium tenants lose the watch menu without a
        // separate switch.
        return !hasPremiumLayout();
    }

    public boolean usePlaceBidV2Fragment() {
        return true;
    }

    public boolean isUsingToastWithIcon() {
        return false;
    }

    public boolean isUsingYoutubeViewPager() {
        return true;
    }

    public boolean isUsingCustomBidPickerBackground() {
        return false;
    }

    public boolean isUsingCustomViewPagerBackground() {
        return false;
    }

    public boolean isUsingCustomLiveNowColor() {
        return false;
    }

    public boolean isRealEstateHybrid() {
        // Hybrid mode adds real-estate field sets in getLotQueryFieldsets() and takes priority in
        // getItemReviewFieldsets().
        return mConfigurationManager != null && mConfigurationManager.isHybrid();
    }

    public boolean hasFeaturePickupOnly() {
        return mConfigurationManager != null && mConfigurationManager.hasFeaturePickupOnly();
    }

    public boolean hasFeatureShowFairWarningCountdownTimerEnable() {
        return mConfigurationManager != null && mConfigurationManager.hasFeatureShowFairWarningCountdownTimerEnable();
    }

    public boolean isFeatureAuctionRegistrationPickup() {
        return mConfigurationManager != null && mConfigurationManager.isFeatureAuctionRegistrationPickup();
    }

    public boolean isBlockAbsenteeBidsBelowStartingPrice() {
        // Blocking absentee bids below the starting price requires the configuration flag.
        return mConfigurationManager != null && mConfigurationManager.isBlockAbsenteeBidsBelowStartingPrice();
    }

    public boolean isBypassingBidderRegistration() {
        // Returns the negation of the configuration's bypass flag when a manager exists, and false
        // otherwise.
        return mConfigurationManager != null && !mConfigurationManager.bypassUserRegistration();
    }

    public boolean isFeatureDocumentRepository() {
        // A document repository switches the item review to the DOCUMENT_REPOSITORY field set
        // list, unless hybrid mode already applies.
        return mConfigurationManager != null && mConfigurationManager.isFeatureDocumentRepository();
    }

    public boolean isFeatureEnableBuyNowButton() {
        return mConfigurationManager != null && mConfigurationManager.isFeatureEnableBuyNowButton();
    }

    public boolean isFeatureEnableUppercaseAuctionRegistrationFields() {
        return mConfigurationManager != null && mConfigurationManager.isFeatureEnableUppercaseAuctionRegistrationFields();
    }

    public boolean isFeaturePickupLocation() {
        return mConfigurationManager != null && mConfigurationManager.isFeaturePickupLocation();
    }

    public boolean isFeatureWebSocketListenAuctionLotsMap() {
        return mConfigurationManager != null && mConfigurationManager.isFeatureWebSocketListenAuctionLotsMap();
    }

    public boolean isUsingAccountCreationMessage() {
        return mConfigurationManager != null && mConfigurationManager.isUsingAccountCreationMessage();
    }

    public boolean isUsingAnonymousUserDescriptionInBiddingRoom() {
        return mConfigurationManager != null && mConfigurationManager.isUsingAnonymousUserDescriptionInBiddingRoom();
    }

    public boolean isUsingComments() {
        return mConfigurationManager != null && mConfigurationManager.isUsingComments();
    }

    public boolean isUsingFirebaseAnalytics() {
        // Analytics counts as enabled whenever the google_app_id string resource is non-empty.
        return !TextUtils.isEmpty(BaseApplication.getAppInstance().getString(R.string.google_app_id));
    }

    public String watchArtistLotsCroutonMessage(String artistName) {
        // The artist name is converted from HTML to text before it fills the success message.
        return BaseApplication.getAppInstance().getResources()
                .getString(R.string.details_watch_item_success, Utils.getStringFromHtml(artistName));
    }

    public boolean isApplicationUsingDecimalPrices() {
        return true;
    }

    public boolean isGlobalSearchWithExtraFieldSets() {
        return false;
    }

    public boolean isHalfIncrementEnabled() {
        return false;
    }

    public boolean isOpenExternalBrowserWithConfirmation() {
        return false;
    }

    public boolean isShareActionBarItemEnabled() {
        return true;
    }

    public boolean isShowCurrencySymbolsInBothEstimateValues() {
        // Read through getInstance() by the CurrencyValue getEstimateString(); true formats both
        // ends of a range with the currency symbol.
        return true;
    }

    public boolean isUsingAnonymousPushNotifications() {
        return false;
    }

    public boolean isUsingBiddingCloseText() {
        return false;
    }

    public boolean isUsingBiddingInfoDialog() {
        return false;
    }

    public boolean isUsingBrandStaticPages() {
        // Brand static pages are used by default; isUsingV2StaticPagesServer() is a separate
        // switch.
        return true;
    }

    public boolean isUsingConsignmentPhoneNumber() {
        return true;
    }

    public boolean isUsingIconCroutonMessage() {
        return false;
    }

    public boolean isUsingRoundedCornerButton() {
        return false;
    }
}
