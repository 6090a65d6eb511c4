/*
 * Holds the tenant's feature flags, texts, URLs and service keys as fields with one getter each
 * and no logic. Boolean flags read false, the int size limit reads 0 and every object field reads
 * null until set. A missing key therefore looks the same as an explicit false or zero. Getter
 * prefixes (is, has, should, show, use, allow) follow each key's wording rather than one pattern.
 */
package com.fentazo.auctions.automation;

/**
 * The branding's "configurations" object: feature flags and texts of the tenant, read by
 * {@link ConfigurationManager} and {@link Manager}.
 */
public class Configurations {

    /**
     * Only two product types are declared. getProduct returns null when none is set, and null
     * matches neither constant.
     */
    public enum ProductType {
        REAL_ESTATE,
        REAL_ESTATE_HYBRID
    }

    /**
     * Field names keep the document's snake_case keys. The getters turn them into camelCase, not
     * always word for word: hiding_am_branding becomes isHidingAMBranding.
     */
    private boolean allow_jump_increment_bidding;
    private String app_center_app_key;
    /**
     * The minimum registration age is a String, so callers must parse it and handle null or
     * non-numeric text.
     */
    private String auction_registration_min_age;
    /**
     * Display texts are single plain strings, with no per-language variant chosen here.
     */
    private String bid_page_additional_info_text;
    private String bidding_room_footer_text;
    /**
     * URLs are plain strings that are never checked here. A malformed or null value only surfaces
     * when a caller builds a request or intent from it.
     */
    private String client_base_url_string;
    private String client_email;
    private String client_phone_number;
    private String create_account_url;
    private String feature_auction_registration_url;
    /**
     * Also a String, so any numeric use needs parsing, with null possible.
     */
    private String feature_time_sync_difference_in_seconds;
    /**
     * Service keys and ids arrive as plain strings, and each is null when the document has none.
     */
    private String gcm_sender_id;
    private String google_analytics_key;
    private String home_address_label;
    /**
     * The only int field, so an absent limit reads 0 rather than null, and callers comparing sizes
     * against it must decide what 0 allows.
     */
    private int kyc_documents_upload_size_limit;
    private ProductType product;
    private String registration_credit_card_custom_text_block;
    private String reset_password_url;
    private String retail_cart_header_url;
    private String retail_cart_header_url_title;
    private String share_lot_url;
    private String title_for_account_menu;
    /**
     * Unlike the other titles, these hold singular and plural forms in a BrandedString, which
     * itself may be null.
     */
    private BrandedString title_for_artist;
    private BrandedString title_for_categories;
    private String title_for_login;
    /**
     * From here on every field is a boolean flag, and each reads false unless the document sets it
     * to true.
     */
    private boolean has_buyers_premium_support;
    private boolean has_feature_pickup_only;
    private boolean has_feature_show_fair_warning_countdown_timer_enable;
    /**
     * Absentee bid rules are three separate flags (deleting, lowering, and blocking below the
     * starting price), so any combination of them can be set.
     */
    private boolean allowing_to_delete_normal_absentee_bid;
    private boolean allowing_to_lower_absentee_bid;
    private boolean block_absentee_bids_below_starting_price;
    private boolean bypass_user_registration;
    private boolean categories_custom_sort_order_enabled;
    private boolean categories_enabled;
    private boolean cropping_for_auction_image_disabled;
    private boolean disable_user_profile_editing;
    private boolean enabled_crash_reporting;
    private boolean enabled_spincar;
    private boolean favorite_artists_enabled;
    private boolean feature_auction_registration_pickup;
    private boolean feature_customer_email_verification_enabled;
    private boolean feature_document_repository;
    private boolean feature_enable_buy_now_button;
    private boolean feature_enable_uppercase_auction_registration_fields;
    private boolean feature_pickup_location;
    private boolean feature_show_invoice_buyers_premium;
    private boolean feature_web_socket_listen_auction_lots_map;
    private boolean hiding_am_branding;
    private boolean menu_item_icon_visible;
    private boolean menu_label_uppercase;
    private boolean premium_enabled;
    private boolean timed_choice_bidding;
    private boolean using_account_creation_message;
    private boolean using_anonymous_user_description_in_bidding_room;
    private boolean using_comments;
    private boolean using_credit_cards;
    private boolean using_no_overlay_auction_cell;
    private boolean using_retail_module;
    private boolean using_white_splash_icon;
    private boolean should_allow_spending_limit_to_be_set_by_customer;
    private boolean should_display_starting_price;
    private boolean should_external_auction_lots_link_for_zero_lot_auctions;
    private boolean show_contact_us_buttons_on_lot_review;
    private boolean show_make_an_offer_button;
    /**
     * Each sort option has its own flag, so any subset of sorts, including none, may be enabled.
     */
    private boolean show_sort_by_bids;
    private boolean show_sort_by_estimates;
    private boolean show_sort_by_most_recently_listed;
    private boolean show_sort_by_vintage;
    private boolean shows_reserve_met_status;
    private boolean use_unified_login;
    private boolean using_white_theme;
    private boolean using_white_menu;
    private boolean consignment_enabled;

    /**
     * Each flag getter returns its field as stored. None of them combines flags or looks at the
     * product type, so a rule that depends on several flags must be applied by the caller.
     */
    public boolean allowJumpIncrementBidding() {
        return allow_jump_increment_bidding;
    }

    public String getAppCenterAppKey() {
        return app_center_app_key;
    }

    public String getAuctionRegistrationMinAge() {
        return auction_registration_min_age;
    }

    public String getBidPageAdditionalInfoText() {
        return bid_page_additional_info_text;
    }

    public String getBiddingRoomFooterText() {
        return bidding_room_footer_text;
    }

    public String getClientBaseUrlString() {
        return client_base_url_string;
    }

    /**
     * Contact email and phone number are raw strings and are null when the tenant gives none.
     */
    public String getClientEmail() {
        return client_email;
    }

    public String getClientPhoneNumber() {
        return client_phone_number;
    }

    public String getCreateAccountUrl() {
        return create_account_url;
    }

    public String getFeatureAuctionRegistrationUrl() {
        return feature_auction_registration_url;
    }

    public String getFeatureTimeSyncDifferenceInSeconds() {
        return feature_time_sync_difference_in_seconds;
    }

    public String getGcmSenderId() {
        return gcm_sender_id;
    }

    public String getGoogleAnalyticsKey() {
        return google_analytics_key;
    }

    /**
     * Returns the label text itself, or null; no fallback text is applied here.
     */
    public String getHomeAddressLabel() {
        return home_address_label;
    }

    /**
     * Returns 0 when the document has no limit.
     */
    public int getKycDocumentsUploadSizeLimit() {
        return kyc_documents_upload_size_limit;
    }

    /**
     * Returns null when no product is set.
     */
    public ProductType getProduct() {
        return product;
    }

    public String getRegistrationCreditCardCustomTextBlock() {
        return registration_credit_card_custom_text_block;
    }

    public String getResetPasswordUrl() {
        return reset_password_url;
    }

    public String getRetailCartHeaderUrl() {
        return retail_cart_header_url;
    }

    public String getRetailCartHeaderUrlTitle() {
        return retail_cart_header_url_title;
    }

    public String getShareLotUrl() {
        return share_lot_url;
    }

    public String getTitleForAccountMenu() {
        return title_for_account_menu;
    }

    /**
     * May return null, so callers must check it before calling getSingular or getPlural.
     */
    public BrandedString getTitleForArtist() {
        return title_for_artist;
    }

    public BrandedString getTitleForCategories() {
        return title_for_categories;
    }

    public String getTitleForLogin() {
        return title_for_login;
    }

    public boolean hasBuyersPremiumSupport() {
        return has_buyers_premium_support;
    }

    public boolean hasFeaturePickupOnly() {
        return has_feature_pickup_only;
    }

    public boolean hasFeatureShowFairWarningCountdownTimerEnable() {
        return has_feature_show_fair_warning_countdown_timer_enable;
    }

    public boolean isAllowingToDeleteNormalAbsenteeBid() {
        return allowing_to_delete_normal_absentee_bid;
    }

    public boolean isAllowingToLowerAbsenteeBid() {
        return allowing_to_lower_absentee_bid;
    }

    public boolean isBlockAbsenteeBidsBelowStartingPrice() {
        return block_absentee_bids_below_starting_price;
    }

    public boolean isBypassUserRegistration() {
        return bypass_user_registration;
    }

    public boolean isCategoriesCustomSortOrderEnabled() {
        return categories_custom_sort_order_enabled;
    }

    public boolean isCategoriesEnabled() {
        return categories_enabled;
    }

    public boolean isCroppingForAuctionImageDisabled() {
        return cropping_for_auction_image_disabled;
    }

    public boolean isDisableUserProfileEditing() {
        return disable_user_profile_editing;
    }

    public boolean isEnabledCrashReporting() {
        return enabled_crash_reporting;
    }

    public boolean isEnabledSpincar() {
        return enabled_spincar;
    }

    public boolean isFavoriteArtistsEnabled() {
        return favorite_artists_enabled;
    }

    public boolean isFeatureAuctionRegistrationPickup() {
        return feature_auction_registration_pickup;
    }

    public boolean isFeatureCustomerEmailVerificationEnabled() {
        return feature_customer_email_verification_enabled;
    }

    public boolean isFeatureDocumentRepository() {
        return feature_document_repository;
    }

    public boolean isFeatureEnableBuyNowButton() {
        return feature_enable_buy_now_button;
    }

    public boolean isFeatureEnableUppercaseAuctionRegistrationFields() {
        return feature_enable_uppercase_auction_registration_fields;
    }

    public boolean isFeaturePickupLocation() {
        return feature_pickup_location;
    }

    public boolean isFeatureShowInvoiceBuyersPremium() {
        return feature_show_invoice_buyers_premium;
    }

    public boolean isFeatureWebSocketListenAuctionLotsMap() {
        return feature_web_socket_listen_auction_lots_map;
    }

    public boolean isHidingAMBranding() {
        return hiding_am_branding;
    }

    public boolean isMenuItemIconVisible() {
        return menu_item_icon_visible;
    }

    public boolean isMenuLabelUppercase() {
        return menu_label_uppercase;
    }

    public boolean isPremiumEnabled() {
        return premium_enabled;
    }

    public boolean isTimedChoiceBidding() {
        return timed_choice_bidding;
    }

    public boolean isUsingAccountCreationMessage() {
        return using_account_creation_message;
    }

    public boolean isUsingAnonymousUserDescriptionInBiddingRoom() {
        return using_anonymous_user_description_in_bidding_room;
    }

    public boolean isUsingComments() {
        return using_comments;
    }

    public boolean isUsingCreditCards() {
        return using_credit_cards;
    }

    public boolean isUsingNoOverlayAuctionCell() {
        return using_no_overlay_auction_cell;
    }

    public boolean isUsingRetailModule() {
        return using_retail_module;
    }

    public boolean isUsingWhiteSplashIcon() {
        return using_white_splash_icon;
    }

    public boolean shouldAllowSpendingLimitToBeSetByCustomer() {
        return should_allow_spending_limit_to_be_set_by_customer;
    }

    public boolean shouldDisplayStartingPrice() {
        return should_display_starting_price;
    }

    public boolean shouldExternalAuctionLotsLinkForZeroLotAuctions() {
        return should_external_auction_lots_link_for_zero_lot_auctions;
    }

    public boolean showContactUsButtonsOnLotReview() {
        return show_contact_us_buttons_on_lot_review;
    }

    public boolean showMakeAnOfferButton() {
        return show_make_an_offer_button;
    }

    public boolean showSortByBids() {
        return show_sort_by_bids;
    }

    public boolean showSortByEstimates() {
        return show_sort_by_estimates;
    }

    public boolean showSortByMostRecentlyListed() {
        return show_sort_by_most_recently_listed;
    }

    public boolean showSortByVintage() {
        return show_sort_by_vintage;
    }

    /**
     * Keeps the trailing "s" of its key, unlike the show... getters around it.
     */
    public boolean showsReserveMetStatus() {
        return shows_reserve_met_status;
    }

    public boolean useUnifiedLogin() {
        return use_unified_login;
    }

    /**
     * These flags are read independently of one another, so a white menu does not imply a white
     * theme, or the reverse.
     */
    public boolean isUsingWhiteTheme() {
        return using_white_theme;
    }

    public boolean isUsingWhiteMenu() {
        return using_white_menu;
    }

    public boolean isConsignmentEnabled() {
        return consignment_enabled;
    }
}
