/*
 * Holds the branding colours as plain strings, one per themed element, each returned by a getter
 * with no parsing or checks. Any colour that was never set stays null.
 */
package com.fentazo.auctions.automation;

/**
 * The branding's "colors" object: hex colour values without the leading '#', read by
 * {@link ColorManager}.
 */
public class Colors {

    /**
     * Values are raw strings, so a malformed entry only shows up when a caller converts it to a
     * colour. A null from any getter means no value was set for that key.
     */
    private String bidding_color;
    private String bidding_label_text_color;
    private String brand_color;
    private String brand_dark_color;
    private String button_background_color;
    private String button_text_color;
    private String checkbox_tint_color;
    private String current_bid_label_color;
    private String live_bidding_strip_slider_foreground_color;
    private String live_now_color;
    private String login_background_color;
    private String login_button_background_color;
    private String max_bid_label_text_color;
    private String navigation_bar_color;
    private String navigation_bar_text_color;
    /**
     * The two outbid fields spell the word differently (out_bid and outbid). Their getters follow
     * each spelling, so renaming one field changes the key it matches.
     */
    private String out_bid_max_label_text_color;
    private String outbid_label_color;
    private String overlay_outbid_background_color;
    private String reserve_price_label_text_color;
    private String splash_background_color;
    private String watched_star_color;
    private String winning_label_text_color;
    private String winning_overlay_background_color;

    /**
     * There are no setters, so this class offers no way to change a colour once the object is
     * built.
     */
    public String getBiddingColor() {
        return bidding_color;
    }

    public String getBiddingLabelTextColor() {
        return bidding_label_text_color;
    }

    public String getBrandColor() {
        return brand_color;
    }

    public String getBrandDarkColor() {
        return brand_dark_color;
    }

    public String getButtonBackgroundColor() {
        return button_background_color;
    }

    public String getButtonTextColor() {
        return button_text_color;
    }

    public String getCheckboxTintColor() {
        return checkbox_tint_color;
    }

    public String getCurrentBidLabelColor() {
        return current_bid_label_color;
    }

    public String getLiveBiddingStripSliderForegroundColor() {
        return live_bidding_strip_slider_foreground_color;
    }

    public String getLiveNowColor() {
        return live_now_color;
    }

    public String getLoginBackgroundColor() {
        return login_background_color;
    }

    public String getLoginButtonBackgroundColor() {
        return login_button_background_color;
    }

    public String getMaxBidLabelTextColor() {
        return max_bid_label_text_color;
    }

    public String getNavigationBarColor() {
        return navigation_bar_color;
    }

    public String getNavigationBarTextColor() {
        return navigation_bar_text_color;
    }

    public String getOutBidMaxLabelTextColor() {
        return out_bid_max_label_text_color;
    }

    public String getOutbidLabelColor() {
        return outbid_label_color;
    }

    public String getOverlayOutbidBackgroundColor() {
        return overlay_outbid_background_color;
    }

    public String getReservePriceLabelTextColor() {
        return reserve_price_label_text_color;
    }

    public String getSplashBackgroundColor() {
        return splash_background_color;
    }

    public String getWatchedStarColor() {
        return watched_star_color;
    }

    public String getWinningLabelTextColor() {
        return winning_label_text_color;
    }

    public String getWinningOverlayBackgroundColor() {
        return winning_overlay_background_color;
    }
}
