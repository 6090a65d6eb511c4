/*
 * Resolves every color and tinted button background the UI asks for, either from the hex strings
 * in a branding response's Colors or, when no branding was supplied, from bundled color resources.
 * Colors values are hex without a leading '#'. They pass through the parseColor overloads, which
 * can prepend a hex alpha prefix such as "D9" and turn parse failures into a fallback color. The
 * drawable builders load separate copies of a shape resource through newShapeDrawable, tint each
 * one, and register them in a StateListDrawable. Many branches also depend on inherited theme
 * checks and on the DefaultBuildRules singleton.
 */
package com.fentazo.auctions.automation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import common.text.StringChecks;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.DefaultBuildRules;

/**
 * The theme checks used throughout, such as isUsingWhiteTheme, isUsingWhiteMenu and
 * isBrandAutomated, come from Manager. The choice of constructor decides whether branding colors
 * exist at all.
 */
public class ColorManager extends Manager {

    /**
     * Used both for color resource lookups and for loading drawables, so every getter and builder
     * depends on it.
     */
    private final Context mContext;
    /**
     * Null when the context-only constructor is used; getters that test it then return bundled
     * color resources instead of branding values.
     */
    private final Colors mColors;

    /**
     * Key accepted by the themed background builders; it replaces the default button colors with
     * the live-auction join colors.
     */
    public static final String TYPE_COLOR_LIVE_AUCTION = "TYPE_COLOR_LIVE_AUCTION";
    /**
     * Key that makes the same builders use the login button colors instead of the defaults.
     */
    public static final String TYPE_COLOR_LOGIN_REGISTER_BUTTON = "TYPE_COLOR_LOGIN_REGISTER_BUTTON";

    /**
     * The response must be non-null, because getColors is called on it directly and its result is
     * stored once.
     */
    public ColorManager(Context context, BrandingResponse response) {
        super(context, response);
        this.mContext = context;
        this.mColors = response.getColors();
    }

    /**
     * Passes a null response to the superclass and leaves mColors null, so getters that test it
     * fall back to resources.
     */
    public ColorManager(Context context) {
        super(context, null);
        this.mContext = context;
        this.mColors = null;
    }

    public Colors getColors() {
        return mColors;
    }

    /**
     * Unlike the parseColor overloads, this expects the leading '#' and has no fallback, so
     * malformed input makes Color.parseColor throw IllegalArgumentException.
     */
    public int getColor(String hexString) {
        return Color.parseColor(hexString);
    }

    /**
     * Returns text rather than a color int: the stored value gets a '#' prepended, and without
     * branding the fixed dark grey string is returned.
     */
    public String getLoginBGColor() {
        if (mColors != null) {
            return String.format("#%s", mColors.getLoginBackgroundColor());
        }
        return "#333333";
    }

    public int getLoginBackgroundColor() {
        if (mColors != null) {
            // An empty login background value yields the transparent resource color instead of
            // being parsed.
            return TextUtils.isEmpty(mColors.getLoginBackgroundColor()) ? getResourceColor(R.color.transparent) : parseColor(mColors.getLoginBackgroundColor());
        }
        return getResourceColor(R.color.transparent);
    }

    public int getSplashscreenBackgroundColor() {
        if (mColors != null) {
            // An empty splash value yields the white resource, the same color used when there is
            // no branding at all.
            return TextUtils.isEmpty(mColors.getSplashBackgroundColor()) ? getResourceColor(R.color.white) : parseColor(mColors.getSplashBackgroundColor());
        }
        return getResourceColor(R.color.white);
    }

    /**
     * Builds a selection-aware background from three separately tinted copies of src:
     * enabledColor, pressedColor and grey_cc.
     */
    public Drawable getThemedSelectableBackground(
            @DrawableRes int src,
            @Nullable String type
    ) {
        // Default button colors
        int enabledColor = getBtnThemeColor();
        int pressedColor = getBtnThemePressedColor();

        // The emptiness check is needed because a switch on a null String throws
        // NullPointerException. A type that matches neither case keeps the default button colors.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case TYPE_COLOR_LIVE_AUCTION:
                    enabledColor = getJoinLiveAuctionBtnThemeColor();
                    pressedColor = getJoinLiveAuctionBtnThemePressedColor();
                    break;
                case TYPE_COLOR_LOGIN_REGISTER_BUTTON:
                    enabledColor = getLoginButtonThemeColor();
                    pressedColor = getLoginButtonThemePressedColor();
                    break;
            }
        }

        // StateListDrawable uses the first entry whose spec matches the view's current state, so
        // the order of addState calls decides which tint shows.
        final StateListDrawable stateListDrawable = new StateListDrawable();

        final Drawable selectedDrawable = newShapeDrawable(src);
        selectedDrawable.setTint(enabledColor);
        // Selected is registered before pressed, so a view that is both selected and pressed shows
        // enabledColor, not pressedColor.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);

        final Drawable selectedPressedDrawable = newShapeDrawable(src);
        selectedPressedDrawable.setTint(pressedColor);
        stateListDrawable.addState(
                new int[]{android.R.attr.state_pressed},
                selectedPressedDrawable
        );

        final Drawable disabledDrawable = newShapeDrawable(src);
        disabledDrawable.setTint(getResourceColor(R.color.grey_cc));
        // An empty spec matches every state, so it must be added last. Here it covers any view
        // that is neither selected nor pressed and paints it grey_cc.
        stateListDrawable.addState(new int[]{}, disabledDrawable);

        return stateListDrawable;
    }

    public int getBtnEmptyColor() {
        // A blank button background falls back to "000000", which parses as opaque black.
        final String backgroundColor = mColors.getButtonBackgroundColor();
        return parseColor(!StringChecks.hasText(backgroundColor) ? "000000" : backgroundColor);
    }

    public int getBtnEmptyPressedColor() {
        final String backgroundColor = mColors.getButtonBackgroundColor();
        // Same source color with a "d9" alpha prefix, e.g. "1A2B3C" becomes "#d91A2B3C".
        return parseColor("d9", !StringChecks.hasText(backgroundColor) ? "000000" : backgroundColor);
    }

    public int getBtnWhiteColor() {
        return parseColor("FFFFFF");
    }

    public int getCheckboxTintColor() {
        // Goes through the one-argument parseColor, so an empty checkbox value is replaced by the
        // brand color, and by black if that is empty too.
        return mColors != null ? parseColor(mColors.getCheckboxTintColor()) : getResourceColor(R.color.black);
    }

    public int getBiddingLabelTextColor() {
        if (mColors != null) {
            final String color = mColors.getBiddingLabelTextColor();
            // Label colors get the "D9" alpha. An empty value falls back to getOverlayWon, which
            // applies the same alpha to the bidding color.
            return !TextUtils.isEmpty(color) ? parseColor("D9", color) : getOverlayWon();
        }
        return getResourceColor(R.color.overlay_won);
    }

    public int getCurrentBidLabelColor() {
        if (mColors != null) {
            final String color = mColors.getCurrentBidLabelColor();
            return !TextUtils.isEmpty(color) ? parseColor("D9", color) : getOverlayCurrentBid();
        }
        return getResourceColor(R.color.overlay_current_bid);
    }

    public int getMaxBidLabelTextColor() {
        if (mColors != null) {
            final String color = mColors.getMaxBidLabelTextColor();
            return !TextUtils.isEmpty(color) ? parseColor("D9", color) : getOverlayWon();
        }
        // Without branding this returns plain black, not the overlay_won resource used by the
        // bidding label.
        return getResourceColor(R.color.black);
    }

    public int getOutBidLabelColor() {
        if (mColors != null) {
            // The outbid label value is parsed opaque, with no alpha prefix, unlike the sibling
            // label getters.
            return TextUtils.isEmpty(mColors.getOutbidLabelColor()) ? getOverlayOutbid() : parseColor(mColors.getOutbidLabelColor());
        }
        return getOverlayOutbid();
    }

    public int getOutBidMaxLabelColor() {
        if (mColors != null) {
            // An empty max-outbid value delegates to getOutBidLabelColor, which falls back further
            // to getOverlayOutbid when its own value is empty.
            return TextUtils.isEmpty(mColors.getOutBidMaxLabelTextColor()) ? getOutBidLabelColor() : parseColor("D9", mColors.getOutBidMaxLabelTextColor());
        }
        return getOverlayOutbid();
    }

    public int getReserveNotMetLabelTextColor() {
        if (mColors != null) {
            final String color = mColors.getReservePriceLabelTextColor();
            return !TextUtils.isEmpty(color) ? parseColor("D9", color) : getOverlayWon();
        }
        return getResourceColor(R.color.black);
    }

    public int getWinningLabelTextColor() {
        if (mColors != null) {
            final String color = mColors.getWinningLabelTextColor();
            return !TextUtils.isEmpty(color) ? parseColor("D9", color) : getOverlayWinning();
        }
        return getResourceColor(R.color.overlay_won);
    }

    public int getWinningOverlayBackgroundColor() {
        if (mColors != null) {
            final String overlayBgColor = mColors.getWinningOverlayBackgroundColor();
            return !TextUtils.isEmpty(overlayBgColor) ? parseColor("D9", overlayBgColor) : getOverlayWinning();
        }
        return getResourceColor(R.color.overlay_winning);
    }

    public int getOverlayOutbidBackgroundColor() {
        if (mColors != null) {
            final String overlayBgColor = mColors.getOverlayOutbidBackgroundColor();
            return !TextUtils.isEmpty(overlayBgColor) ? parseColor("D9", overlayBgColor) : getOverlayOutbid();
        }
        return getResourceColor(R.color.overlay_outbid);
    }

    public int getReservePriceLabelTextColor() {
        if (mColors != null) {
            final String color = mColors.getReservePriceLabelTextColor();
            return !TextUtils.isEmpty(color) ? parseColor("D9", color) : getOverlayWon();
        }
        return getResourceColor(R.color.black);
    }

    public int getBrandDarkColor() {
        if (mColors != null) {
            // In the white theme, the brand dark color is parsed without alpha and grey_33
            // replaces anything unparseable; a null value formats as "#null" and fails. In other
            // themes the brand color gets "D9" alpha.
            return isUsingWhiteTheme() ? parseColor(null, mColors.getBrandDarkColor(), getResourceColor(R.color.grey_33)) : parseColor("D9", mColors.getBrandColor());
        }
        return getResourceColor(R.color.black);
    }

    public int getJoinAuctionColor() {
        if (mColors != null) {
            // The one-argument parseColor replaces an empty live-now value with the brand color.
            return parseColor(mColors.getLiveNowColor());
        }
        return getResourceColor(R.color.auction_live_now);
    }

    public int getLabelInfoBiddingRoomTextColor() {
        // The inverted-text build rule takes precedence over the theme check below it.
        if (DefaultBuildRules.getInstance().useInvertedThemeTextColor()) {
            return getLabelTextColor();
        }
        return isUsingWhiteTheme() ? getBrandDarkColor() : getResourceColor(R.color.white);
    }

    /**
     * Same layer order and insets as getThemedButtonBackground, but the tints come from the fixed
     * theme_color and theme_color50 resources, so branding values never reach this drawable.
     */
    public StateListDrawable getThemedButtonBackgroundJoinLive(@DrawableRes int src) {
        final StateListDrawable stateListDrawable = new StateListDrawable();

        final Drawable pressedDrawable = newShapeDrawable(src);
        pressedDrawable.setTint(getResourceColor(R.color.theme_color50));
        // InsetDrawable offsets take pixels: 0 left and right and 10 top and bottom, so the shape
        // is drawn 20 px shorter than the view's bounds.
        final Drawable insetPressDrawable = new InsetDrawable(pressedDrawable, 0, 10, 0, 10);
        stateListDrawable.addState(
                new int[]{android.R.attr.state_pressed},
                insetPressDrawable
        );

        final Drawable disabledDrawable = newShapeDrawable(src);
        disabledDrawable.setTint(getResourceColor(R.color.grey_cc));
        final Drawable insetDisabledDrawable = new InsetDrawable(disabledDrawable, 0, 10, 0, 10);
        // The minus sign negates the attribute, so this entry matches only when the view is not
        // enabled. Because pressed is checked first, it applies to unpressed disabled views.
        stateListDrawable.addState(
                new int[]{-android.R.attr.state_enabled},
                insetDisabledDrawable
        );

        final Drawable enabledDrawable = newShapeDrawable(src);
        enabledDrawable.setTint(getResourceColor(R.color.theme_color));
        final Drawable insetEnabledDrawable = new InsetDrawable(enabledDrawable, 0, 10, 0, 10);
        // This catch-all comes after the pressed and disabled entries, so it applies to an enabled
        // view at rest.
        stateListDrawable.addState(new int[]{}, insetEnabledDrawable);

        return stateListDrawable;
    }

    /**
     * Picks colors exactly as getThemedSelectableBackground does, but keys the layers on pressed
     * and enabled instead of selected, and insets each layer 10 px top and bottom.
     */
    public StateListDrawable getThemedButtonBackground(
            @DrawableRes int src,
            @Nullable String type
    ) {
        // Default button colors
        int enabledColor = getBtnThemeColor();
        int pressedColor = getBtnThemePressedColor();

        // Guarded for the same reason as the selectable variant: switching on a null type would
        // throw, and unknown types keep the defaults.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case TYPE_COLOR_LIVE_AUCTION:
                    enabledColor = getJoinLiveAuctionBtnThemeColor();
                    pressedColor = getJoinLiveAuctionBtnThemePressedColor();
                    break;
                case TYPE_COLOR_LOGIN_REGISTER_BUTTON:
                    enabledColor = getLoginButtonThemeColor();
                    pressedColor = getLoginButtonThemePressedColor();
                    break;
            }
        }

        final StateListDrawable stateListDrawable = new StateListDrawable();

        final Drawable pressedDrawable = newShapeDrawable(src);
        pressedDrawable.setTint(pressedColor);
        final Drawable insetPressDrawable = new InsetDrawable(pressedDrawable, 0, 10, 0, 10);
        stateListDrawable.addState(
                new int[]{android.R.attr.state_pressed},
                insetPressDrawable
        );

        final Drawable disabledDrawable = newShapeDrawable(src);
        disabledDrawable.setTint(getResourceColor(R.color.grey_cc));
        final Drawable insetDisabledDrawable = new InsetDrawable(disabledDrawable, 0, 10, 0, 10);
        stateListDrawable.addState(
                new int[]{-android.R.attr.state_enabled},
                insetDisabledDrawable
        );

        final Drawable enabledDrawable = newShapeDrawable(src);
        enabledDrawable.setTint(enabledColor);
        final Drawable insetEnabledDrawable = new InsetDrawable(enabledDrawable, 0, 10, 0, 10);
        stateListDrawable.addState(new int[]{}, insetEnabledDrawable);

        return stateListDrawable;
    }

    /**
     * A white enabled fill paired with the regular pressed button color and the shared grey
     * disabled tint.
     */
    public StateListDrawable getThemedWhiteButtonBackground(@DrawableRes int src) {
        final StateListDrawable stateListDrawable = new StateListDrawable();

        final Drawable pressedDrawable = newShapeDrawable(src);
        pressedDrawable.setTint(getBtnThemePressedColor());
        final Drawable insetPressDrawable = new InsetDrawable(pressedDrawable, 0, 10, 0, 10);
        stateListDrawable.addState(
                new int[]{android.R.attr.state_pressed},
                insetPressDrawable
        );

        final Drawable disabledDrawable = newShapeDrawable(src);
        disabledDrawable.setTint(getResourceColor(R.color.grey_cc));
        final Drawable insetDisabledDrawable = new InsetDrawable(disabledDrawable, 0, 10, 0, 10);
        stateListDrawable.addState(
                new int[]{-android.R.attr.state_enabled},
                insetDisabledDrawable
        );

        final Drawable enabledDrawable = newShapeDrawable(src);
        enabledDrawable.setTint(getBtnWhiteColor());
        final Drawable insetEnabledDrawable = new InsetDrawable(enabledDrawable, 0, 10, 0, 10);
        stateListDrawable.addState(new int[]{}, insetEnabledDrawable);

        return stateListDrawable;
    }

    public int getLabelTextColor() {
        // The build rule selects the text_inv_color resource. Otherwise the text follows the
        // branding button text color.
        return DefaultBuildRules.getInstance().useInvertedThemeTextColor()
                ? getResourceColor(R.color.text_inv_color)
                : getBtnTextColor();
    }

    public int getBtnTextColor() {
        // Both missing branding and blank button text give text_inv_color, so unbranded and
        // branded-without-text builds look the same.
        return mColors != null && StringChecks.hasText(mColors.getButtonTextColor())
                ? parseColor(mColors.getButtonTextColor())
                : getResourceColor(R.color.text_inv_color);
    }

    public int getBtnThemeTextColor() {
        // Under the inverted-text rule this is the button text color; otherwise it is the button
        // background color itself.
        return DefaultBuildRules.getInstance().useInvertedThemeTextColor()
                ? getBtnTextColor()
                : getBtnThemeColor();
    }

    public int getMessagePopupViewTextColor() {
        // Grey_33 only when the white theme and the white-theme slider rule both hold; every other
        // combination uses getLabelTextColor.
        return isUsingWhiteTheme()
                && DefaultBuildRules.getInstance().isUsingWhiteThemeSlider()
                ? getResourceColor(R.color.grey_33)
                : getLabelTextColor();
    }

    public int getMenuDrawerBackgroundColor() {
        // Both branches parse fixed literals, so this never reads branding.
        return parseColor(isUsingWhiteMenu() ? "FFFFFF": "363636");
    }

    public int getWhiteSliderBackgroundColor() {
        // Without branding this is black. With branding, the white theme gives white and other
        // themes give getBrandDarkColor, which there is the brand color with "D9" alpha.
        return mColors != null
                ? isUsingWhiteTheme() ? parseColor("FFFFFF") : getBrandDarkColor()
                : getResourceColor(R.color.black);
    }

    public int getSliderArrowColor() {
        if (mColors == null) {
            return getResourceColor(R.color.black);
        }
        final String brandDarkColor = mColors.getBrandDarkColor();
        // The "333333" fallback for a blank brand dark color applies only in the white theme;
        // other branded themes always get resource black.
        return isUsingWhiteTheme()
                ? parseColor(!StringChecks.hasText(brandDarkColor) ? "333333" : brandDarkColor)
                : getResourceColor(R.color.black);
    }

    public int getPaddleColor() {
        // The brand color is used only when branding exists outside the white theme; every other
        // case gets grey_33.
        return mColors != null && !isUsingWhiteTheme()
                ? parseColor(mColors.getBrandColor())
                : getResourceColor(R.color.grey_33);
    }

    public int getThemeColor() {
        return mColors != null ? parseColor(mColors.getBrandColor()) : getResourceColor(R.color.theme_color);
    }

    public int getThemeColor50() {
        // The "7F" prefix is alpha 127 of 255, about half opacity, e.g. brand "0055AA" becomes
        // "#7F0055AA".
        return mColors != null ? parseColor("7F", mColors.getBrandColor()) : getResourceColor(R.color.theme_color50);
    }

    public int getThemeColor90() {
        // The "D9" prefix is alpha 217 of 255, roughly 85% opacity.
        return mColors != null ? parseColor("D9", mColors.getBrandColor()) : getResourceColor(R.color.theme_color90);
    }

    public int getOverlayBid() {
        return getThemeColor90();
    }

    public int getOverlayWon() {
        // The won and winning overlays compute the same branded value and differ only in their
        // resource fallback.
        return mColors != null ? parseColor("D9", mColors.getBiddingColor()) : getResourceColor(R.color.overlay_won);
    }

    public int getOverlayWinning() {
        return mColors != null ? parseColor("D9", mColors.getBiddingColor()) : getResourceColor(R.color.overlay_winning);
    }

    public int getOverlayOutbid() {
        // When branded this is a fixed translucent black rather than any branding value;
        // getOverlayLost below computes the same color.
        return mColors != null ? parseColor("d9", "000000") : getResourceColor(R.color.overlay_outbid);
    }

    public int getOverlayBidding() {
        return mColors != null ? parseColor("D9", mColors.getBiddingColor()) : getResourceColor(R.color.overlay_bidding);
    }

    public int getOverlaySold() {
        return mColors != null ? parseColor("d9", "ffffff") : getResourceColor(R.color.overlay_sold);
    }

    public int getOverlayLost() {
        return mColors != null ? parseColor("d9", "000000") : getResourceColor(R.color.overlay_lost);
    }

    public int getOverlayCurrentBid() {
        return mColors != null ? parseColor(mColors.getLiveNowColor()) : getResourceColor(R.color.overlay_current_bid);
    }

    public int getOverlayNow() {
        return mColors != null ? parseColor("D9", mColors.getLiveNowColor()) : getResourceColor(R.color.overlay_now);
    }

    public int getThemeColorSecondary() {
        // No null test: mColors must be set before this is called.
        return parseColor(mColors.getBrandColor());
    }

    public int getThemeColorSecondary90() {
        return parseColor("d9", mColors.getBrandColor());
    }

    public int getUpcomingItemListColor() {
        return mColors != null ? parseColor("333333") : getResourceColor(R.color.upcoming_item_list_color);
    }

    public int getUpcomingItemListColor90() {
        // Fixed translucent dark grey that ignores branding entirely.
        return parseColor("d9", "333333");
    }

    public int getUpcomingItemListSecondaryColor() {
        return mColors != null ? parseColor(mColors.getLiveNowColor()) : getResourceColor(R.color.upcoming_item_list_secondary_color);
    }

    public int getUpcomingItemListSecondaryColor90() {
        // Like getThemeColorSecondary, this dereferences mColors without a check, so branding is
        // required.
        return parseColor("d9", mColors.getLiveNowColor());
    }

    public int getWatchStarColor() {
        return mColors != null ? parseColor(mColors.getWatchedStarColor()) : getResourceColor(R.color.watch_star_color);
    }

    public int getNavigationBarColor() {
        return mColors != null ? parseColor(mColors.getNavigationBarColor()) : getResourceColor(R.color.toolbar_color);
    }

    public int getNavigationBarTextColor() {
        // The default is computed first because it serves both missing branding and empty text.
        int defaultColor = getResourceColor(isUsingWhiteTheme() ? R.color.black : R.color.white);
        return mColors != null && !TextUtils.isEmpty(mColors.getNavigationBarTextColor()) ? parseColor(mColors.getNavigationBarTextColor()) : defaultColor;
    }

    public int getBtnThemeColor() {
        if (mColors == null) {
            return getResourceColor(R.color.btn_theme_color);
        }
        final String color = mColors.getButtonBackgroundColor();
        // Blank button background falls back to opaque black, the same rule used by
        // getBtnEmptyColor.
        return parseColor(!StringChecks.hasText(color) ? "000000" : color);
    }

    public int getBtnThemePressedColor() {
        if (mColors == null) {
            return getResourceColor(R.color.btn_theme_pressed_color);
        }
        final String color = mColors.getButtonBackgroundColor();
        return parseColor("d9", !StringChecks.hasText(color) ? "000000" : color);
    }

    private int getLoginButtonThemeColor() {
        if (mColors == null) {
            return getResourceColor(R.color.btn_theme_color_login_signup);
        }
        final String color = mColors.getLoginButtonBackgroundColor();
        // Login buttons fall back to "333333" rather than the "000000" used by the general button
        // color.
        return parseColor(!StringChecks.hasText(color) ? "333333" : color);
    }

    private int getLoginButtonThemePressedColor() {
        if (mColors == null) {
            return getResourceColor(R.color.btn_pressed_theme_color_login_signup);
        }
        final String color = mColors.getLoginButtonBackgroundColor();
        // Same fallback as the login color, with a "d9" alpha prefix.
        return parseColor("d9", !StringChecks.hasText(color) ? "333333" : color);
    }

    public int getMenuDrawerItemTintColor() {
        // Literal opaque ARGB ints, black or white, with no resource lookup.
        return isUsingWhiteMenu() ? 0xFF000000 : 0xFFFFFFFF;
    }

    public int getStatusBarColor() {
        // The white theme uses a fixed light grey status bar; other themes reuse the navigation
        // bar color.
        return isUsingWhiteTheme()
                ? parseColor("CCCCCC")
                : getNavigationBarColor();
    }

    public int getToolbarColor() {
        // The toolbar matches the status bar logic, except that the white theme gets pure white.
        return isUsingWhiteTheme() ? parseColor("FFFFFF") : getNavigationBarColor();
    }

    public int getToolbarTextColor() {
        return parseColor(isUsingWhiteTheme() ? "000000" : "FFFFFF");
    }

    /**
     * Fallback chain: live-now color, then "333333" in the white theme, then the brand color, then
     * black. For example, an empty live-now value outside the white theme with brand "0055AA"
     * gives 0055AA.
     */
    private int getJoinLiveAuctionBtnThemeColor() {
        if (mColors == null) {
            return getResourceColor(R.color.btn_theme_color);
        }
        final String liveAuctionColor = mColors.getLiveNowColor();
        final String brandColor = mColors.getBrandColor();
        final String color;
        // A blank live-now value is resolved here, so the final parseColor never receives an empty
        // string and cannot fall into its brand-color substitution.
        if (!StringChecks.hasText(liveAuctionColor)) {
            if (isUsingWhiteTheme()) {
                color = "333333";
            } else if (StringChecks.hasText(brandColor)) {
                color = brandColor;
            } else {
                color = "000000";
            }
        } else {
            color = liveAuctionColor;
        }
        return parseColor(color);
    }

    /**
     * Chooses the color with the same chain as the enabled version, then applies "d9" alpha. For
     * example, an empty live-now value outside the white theme with brand "0055AA" gives
     * "#d90055AA".
     */
    private int getJoinLiveAuctionBtnThemePressedColor() {
        if (mColors == null) {
            return getResourceColor(R.color.btn_theme_pressed_color);
        }
        final String liveAuctionColor = mColors.getLiveNowColor();
        final String brandColor = mColors.getBrandColor();
        final String color;
        if (!StringChecks.hasText(liveAuctionColor)) {
            if (isUsingWhiteTheme()) {
                color = "333333";
            } else if (StringChecks.hasText(brandColor)) {
                color = brandColor;
            } else {
                color = "000000";
            }
        } else {
            color = liveAuctionColor;
        }
        return parseColor("d9", color);
    }

    private int getResourceColor(@ColorRes int resource) {
        // ContextCompat.getColor returns the resolved color int and throws
        // Resources.NotFoundException for an unknown id.
        return ContextCompat.getColor(mContext, resource);
    }

    // Returns a mutable copy so tinting does not affect other users of the same resource
    private Drawable newShapeDrawable(@DrawableRes int src) {
        // A drawable without a constant state cannot be copied, so the loaded instance itself is
        // returned and tinted directly. With a constant state, mutate detaches the new copy's
        // state from other instances.
        final Drawable drawable = mContext.getDrawable(src);
        final Drawable.ConstantState state = drawable.getConstantState();
        return state != null ? DrawableCompat.wrap(state.newDrawable()).mutate() : drawable;
    }

    public int getSliderThemeColor() {
        // An explicit strip slider foreground color takes precedence, and is consulted only when
        // the brand is automated.
        if (isBrandAutomated() && StringChecks.hasText(mColors.getLiveBiddingStripSliderForegroundColor())) {
            return parseColor(mColors.getLiveBiddingStripSliderForegroundColor());
        }

        return isBrandAutomated()
                ? getBtnThemeColor()
                : getResourceColor(R.color.background_slider);
    }

    public int getTextColorSold() {
        // The brand rule changes only the unbranded result (grey_99); with branding, both paths
        // give the same translucent black.
        if (DefaultBuildRules.getInstance().isBonhamsBrand()) {
            return mColors != null ? parseColor("d9", "000000") : getResourceColor(R.color.grey_99);
        }
        return parseColor("d9", "000000");
    }

    /** Parse color from string hex color value
     *  without transparent value like 000000.
     *  Falls back to the brand color when no value is given.
     *
     * @see #parseColor(String, String, int)
     */
    public int parseColor(String colorValue) {
        // Null or empty input takes the brand color, which means mColors must be set. If that is
        // empty too, the result is resource black; otherwise it is parsed without alpha, e.g. ""
        // with brand "FF8800" gives "#FF8800".
        if (colorValue == null || colorValue.isEmpty()) {
            colorValue = mColors.getBrandColor();
        }
        if (TextUtils.isEmpty(colorValue)) {
            return getResourceColor(R.color.black);
        }
        return parseColor(null, colorValue);
    }

    /** Parse color from string hex color value
     *  with an optional transparent value and without default value.
     *  In case you don't provide any valid color value,
     *  will return black by default.
     *
     * @see #parseColor(String, String, int)
     */
    public int parseColor(@Nullable String transparentValue, String colorValue) {
        try {
            final String argb;
            // A null alpha becomes "", so the format below yields "#RRGGBB" instead of embedding
            // the word "null".
            if (transparentValue == null) {
                transparentValue = "";
            }
            // With alpha "d9" and color "1A2B3C", this builds "#d91A2B3C", which Color.parseColor
            // reads as AARRGGBB. Without alpha, "#1A2B3C" is parsed as opaque.
            argb = String.format("#%1$s%2$s", transparentValue, colorValue);
            return Color.parseColor(argb);
        } catch (Exception exception) {
            // Any exception, including IllegalArgumentException for malformed hex or a null color
            // formatted as "#null", yields resource black.
            return getResourceColor(R.color.black);
        }
    }

    /** Parse color from string hex color value
     *
     * @param transparentValue Hex alpha value of color, may be null
     * @param colorValue Hex color value without the leading '#' character
     * @param defaultValue When color given is incorrect or null, this will be used
     * @return The parsed color or default value if error happened while
     *  parsing color
     */
    public int parseColor(
            @Nullable String transparentValue,
            String colorValue,
            int defaultValue
    ) {
        try {
            final String argb;
            if (transparentValue == null) {
                transparentValue = "";
            }
            argb = String.format("#%1$s%2$s", transparentValue, colorValue);
            return Color.parseColor(argb);
        } catch (Exception exception) {
            // Identical to the two-argument version, except the caller's fallback replaces
            // resource black.
            return defaultValue;
        }
    }

}
