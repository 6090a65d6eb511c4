/*
 * Static helpers for an Android auction app, grouped by concern: text and HTML formatting into
 * spans, resource and locale lookups, toolbar and drawable tinting, keyboard hiding, choosing the
 * static pages host from build rules, turning a card into a payment token, converting bid tables
 * between JSON, maps, entries and Parcels, and opening the image viewer. The class holds only
 * constants, so its methods do not depend on call order. A few methods chain together: getBidTable
 * parses through getBidTableAsMap, colorizeToolbar uses setOverflowButtonColor and
 * changeDrawableTint, and generateCardConnectToken formats its month with getValidMonthFormat.
 */
package com.fentazo.auctions.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Parcel;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.ui.handlers.MenuItemTinter;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.BidTableEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;
import com.fentazo.auctions.svc.node.LotImageRecord;
import com.fentazo.auctions.ui.ImageReviewActivity;
import com.bolt.consumersdk.CCConsumer;
import com.bolt.consumersdk.CCConsumerTokenCallback;
import com.bolt.consumersdk.domain.CCConsumerAccount;
import com.bolt.consumersdk.domain.CCConsumerCardInfo;
import com.bolt.consumersdk.domain.CCConsumerError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.stripe.android.model.Card;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Final holder of static helpers with no instance state; it is never meant to be instantiated.
 */
public final class Utils {

    /**
     * Log tag shared by the helpers that log failures, such as hideSoftKeyboard.
     */
    public static final String TAG = Utils.class.getSimpleName();
    /**
     * Zero-pads an integer to two digits; getValidMonthFormat uses it for card expiry months.
     */
    public static final String DECIMAL_FORMAT = "%02d";
    /**
     * Months below this value get a leading zero, so 9 becomes "09" while 10 through 12 stay
     * unchanged.
     */
    public static final int CARD_EXPIRY_MONTH_VALIDATION = 10;
    /**
     * Base64 source text that getEncryptionKey decodes; changing it changes the returned key.
     */
    private static final String ENCRYPT_STRING = "abcdef";

    /**
     * Reads the system-wide display metrics rather than a context, so the result is the full
     * display height in pixels and ignores window size or multi-window mode.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Clickable span that keeps link behaviour but draws no underline; the click itself does
     * nothing here.
     */
    public static class CustomClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the underline is turned off; the color and other paint settings set by
            // ClickableSpan stay as they are.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Looks up the MIME type from the URL's file extension, returning null when no type is mapped
     * to that extension.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Capitalises the first character and lowercases the rest using the default locale, so "gOLD"
     * becomes "Gold"; null or empty input is returned unchanged.
     */
    public static String toSentenceCase(String name) {
        if (!TextUtils.isEmpty(name)) {
            name = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
        }
        return name;
    }

    /**
     * Loads the font resource but applies only its style flags through a StyleSpan; the start is
     * inclusive and the end is exclusive.
     */
    public static SpannableString setCustomFontTypeSpan(Context ctx, String spannableText,
                                                        int startPosition, int endPosition, int fontType) {
        SpannableString string = new SpannableString(spannableText);
        Typeface familyTypeface = ResourcesCompat.getFont(ctx, fontType);
        string.setSpan(new StyleSpan(familyTypeface.getStyle()), startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * Two-range variant: each range gets the style flags of its own font resource, and both spans
     * are added to the same string.
     */
    public static SpannableString setCustomFontTypeSpan(Context ctx, String spannableText,
                                                        int startPosition, int endPosition, int fontType,
                                                        int startPosition1, int endPosition1, int fontType1) {
        SpannableString string = new SpannableString(spannableText);
        Typeface familyTypeface = ResourcesCompat.getFont(ctx, fontType);
        Typeface familyTypeface1 = ResourcesCompat.getFont(ctx, fontType1);
        string.setSpan(new StyleSpan(familyTypeface.getStyle()), startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new StyleSpan(familyTypeface1.getStyle()), startPosition1, endPosition1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * Decodes the constant with the no-padding and no-wrap flags, then strips any newline
     * characters from the decoded text.
     */
    public static String getEncryptionKey() {
        return new String(Base64.decode(ENCRYPT_STRING.getBytes(),
                Base64.NO_PADDING | Base64.NO_WRAP)).replaceAll("\\n", "");
    }

    /**
     * @param commodityType       , the commodity name
     * @param commodityTypeString , the textview
     */
    public static void setCommodityTypeString(Context context, String commodityType, TextView commodityTypeString) {
        // Commodity types other than the four matched below leave the text empty.
        int colorId = -1;
        SpannableString commodityNameString = new SpannableString("");

        // The matches are exact and case-sensitive, so "Gold" matches nothing; a null
        // commodityType throws on the first equals call.
        if (commodityType.equals("gold")) {
            commodityNameString = new SpannableString(context.getString(R.string.commodity_type_gold));
            colorId = context.getResources().getColor(R.color.commodity_type_gold);
        }
        if (commodityType.equals("palladium")) {
            commodityNameString = new SpannableString(context.getString(R.string.commodity_type_palladium));
            colorId = context.getResources().getColor(R.color.commodity_type_palladium);
        }
        if (commodityType.equals("silver")) {
            commodityNameString = new SpannableString(context.getString(R.string.commodity_type_silver));
            colorId = context.getResources().getColor(R.color.commodity_type_silver);
        }
        if (commodityType.equals("platinum")) {
            commodityNameString = new SpannableString(context.getString(R.string.commodity_type_platinum));
            colorId = context.getResources().getColor(R.color.commodity_type_platinum);
        }
        commodityTypeString.setText(commodityNameString);
        // The bullet drawable is recolored with SRC_ATOP so it takes the commodity color, then
        // placed to the left of the text with a 10-pixel gap.
        Drawable dr = context.getResources().getDrawable(R.drawable.shape_bullet);
        dr.setColorFilter(colorId, PorterDuff.Mode.SRC_ATOP);
        commodityTypeString.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
        commodityTypeString.setCompoundDrawablePadding(10);
    }

    /**
     * Picks the static pages host in a fixed order: a URL from the build rules wins, then the
     * automated-test flag, then brand and cluster number.
     */
    public static String getServerUrl() {
        // As for the REST server, a server URL from the build rules overrides the page hosts.
        if (DefaultBuildRules.getInstance().getServerUrl() != null) return DefaultBuildRules.getInstance().getServerUrl();
        boolean isAutoTest = AuthController.getInstance().isAutomatedStaticPages();
        final int clusterNumber = DefaultBuildRules.getInstance().getClusterNumber();
        DefaultBuildRules.getInstance().isUat();
        DefaultBuildRules.getInstance().isDev();
        String defaultUrl = "http://app-pages.platform.example/";

        // Automated-test runs use the automation hosts for clusters 4, 5 and 6, and the general
        // automation host for any other cluster.
        if (isAutoTest) {
            switch (clusterNumber) {
                case 4: {
                    return "http://app-pages4-v2-automation.platform.example";
                }
                case 5: {
                    return "http://app-pages5-v2-automation.platform.example";
                }
                case 6: {
                    return "http://app-pages6-v2-automation.platform.example";
                }
                default: {
                    return "http://app-pages-v2-automation.platform.example";
                }
            }
        } else {
            // For this brand only cluster 4 gets its own host. Every other cluster gets the
            // default host, which becomes the v2 host when the v2 flag is set; for example cluster
            // 5 with the flag set resolves to the v2 default.
            if (DefaultBuildRules.getInstance().isStacksBrand()) {
                if (DefaultBuildRules.getInstance().isUsingV2StaticPagesServer()) {
                    defaultUrl = "http://app-pages-v2.platform.example/";
                }
                return (clusterNumber == 4) ? "http://app-pages4.platform.example/" : defaultUrl;
            } else {
                // Other brands map clusters 4, 5 and 6 to their own hosts and fall back to the
                // default host for any other number.
                switch (clusterNumber) {
                    case 4:
                        return "http://app-pages4.platform.example/";
                    case 5:
                        return "http://app-pages5.platform.example";
                    case 6:
                        return "http://app-pages6.platform.example/";
                    default:
                        return defaultUrl;
                }
            }
        }
    }

    public static boolean isTestBuild() {
        return false;
    }

    /**
     * Uses the active network only: no active network gives false, and one that exists but is not
     * connected also gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Reads the stream line by line and appends a newline after every line, including the last. On
     * an IOException the text read so far is returned, and the stream is closed in all cases.
     */
    public static String convertStreamToString(java.io.InputStream is) {
        java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Wraps a drawable and tints it with the color provided.
     *
     * @param drawable
     * @param color
     */
    public static Drawable changeDrawableTint(Drawable drawable, int color) {
        // Tinting is applied to the wrapped drawable, so callers must use the returned drawable
        // and not the one they passed in.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        wrappedDrawable.setTintList(ColorStateList.valueOf(color));
        return wrappedDrawable;
    }

    /**
     * Set color for toolbar icons
     *
     * @param activity
     */
    public static void colorizeToolbar(BaseActivity activity) {
        // The brand's navigation-bar text color drives the title, the subtitle, the overflow icon
        // and every menu icon.
        int toolbarIconsColor = BaseApplication.getAppInstance().getBrandingController().getColorManager().getNavigationBarTextColor();
        final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(toolbarIconsColor, PorterDuff.Mode.MULTIPLY);
        // change Toolbar title and subtitle color via Java code
        Toolbar toolbar = activity.getToolbar();
        toolbar.setTitleTextColor(toolbarIconsColor);
        toolbar.setSubtitleTextColor(toolbarIconsColor);
        // change the color of 'Overflow Menu' icon by setting a filter on it
        setOverflowButtonColor(activity, colorFilter);

        // change menu icons color
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View v = toolbar.getChildAt(i);
            if (v instanceof ActionMenuView) {
                ActionMenuView menuView = (ActionMenuView) v;
                for (int j = 0; j < menuView.getMenu().size(); j++) {
                    MenuItem menuItem = menuView.getMenu().getItem(j);
                    Drawable icon = menuItem.getIcon();
                    if (icon != null) {
                        menuItem.setIcon(Utils.changeDrawableTint(icon, toolbarIconsColor));
                    } else {
                        menuView.post(new MenuItemTinter(menuView, menuItem, toolbarIconsColor));
                    }
                }
            }
        }
    }

    /**
     * Set color for overflow 3 dot menu button icon
     *
     * @param activity
     * @param colorFilter
     */
    private static void setOverflowButtonColor(final Activity activity, final PorterDuffColorFilter colorFilter) {
        // The overflow button is found by its appcompat content description, because it is not
        // reachable as a menu item.
        final String overflowDescription = activity.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description);
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        final ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout callback, so the overflow icon
                // is tinted only once.
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                final ArrayList<View> outViews = new ArrayList<View>();
                decorView.findViewsWithText(outViews, overflowDescription,
                        View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);

                // If the toolbar has no overflow button, or it has not been laid out yet, nothing
                // is tinted.
                if (outViews.isEmpty()) {
                    return;
                }

                // The first view matching the description is assumed to be an ImageView and gets
                // the MULTIPLY filter.
                ImageView overflow = (ImageView) outViews.get(0);
                overflow.setColorFilter(colorFilter);
            }
        });
    }

    @SuppressLint("DefaultLocale")
    public static String getValidMonthFormat(int month) {
        // Pads only values below 10, so 7 gives "07" and 12 gives "12".
        return month < CARD_EXPIRY_MONTH_VALIDATION ? String.format(DECIMAL_FORMAT, month) :
                String.valueOf(month);
    }

    /**
     * If nothing in the activity has focus, getCurrentFocus returns null; the resulting exception
     * is caught and logged, so the call does nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        try {
            inputMethodManager.hideSoftInputFromWindow(activity
                    .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e(TAG, "Failed to hide the softKeyboard: " + e);
        }
    }

    /**
     * Takes the window token from the given view, so it works even when the activity has no
     * focused view.
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        try {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e(TAG, "Failed to hide the softKeyboard: " + e);
        }
    }

    /**
     * Sets the endpoint from the build rules on the shared consumer SDK instance before every
     * request, then asks for a token for the card.
     */
    public static void generateCardConnectToken(final Card card, final OnCardConnectCallback callback) {
        String cardConnectUrl = DefaultBuildRules.getInstance().getCardConnectBaseUrl();
        CCConsumer.getInstance().getApi().setEndPoint(cardConnectUrl);
        CCConsumerCardInfo cardInfo = new CCConsumerCardInfo();
        cardInfo.setCardNumber(card.getNumber());
        cardInfo.setCvv(card.getCVC());
        String expiryMonth = Utils.getValidMonthFormat(card.getExpMonth());
        // Keeps the last two digits of a four-digit year, so month 7 of such a year becomes "07/"
        // followed by those two digits.
        String expiryYear = card.getExpYear().toString().substring(2);
        String cardExpirationDate = expiryMonth + "/" + expiryYear;
        cardInfo.setExpirationDate(cardExpirationDate);
        // Both outcomes go through one callback: on success it receives the token with false, and
        // on error it receives the SDK's response message with true.
        CCConsumer.getInstance().getApi().generateAccountForCard(cardInfo,
                new CCConsumerTokenCallback() {
                    @Override
                    public void onCCConsumerTokenResponse(@NonNull CCConsumerAccount account) {
                        callback.onCardConnectTokenReceived(account.getToken(), false);
                    }

                    @Override
                    public void onCCConsumerTokenResponseError(@NonNull CCConsumerError ccConsumerError) {
                        callback.onCardConnectTokenReceived(ccConsumerError.getResponseMessage(), true);
                    }
                });
    }

    public static int convertDpToPx(int dp) {
        // Multiplies by the system display density and truncates toward zero, so 10dp at density
        // 2.625 gives 26 pixels.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * @param context
     * @param id
     * @param localet sets new Locale
     * @return String string
     */
    public static String getLocaleStringResource(Locale localet, int id, Context context) {
        // The configuration is copied first, so setting the locale does not change the caller's
        // context; the string is then read from a separate configuration context.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(localet);
        return context.createConfigurationContext(configuration).getText(id).toString();
    }

    /**
     * Parses HTML in compact mode on API 24 and above, and with the older single-argument parser
     * below that.
     */
    public static Spanned getSpannedText(String value) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT);
        } else {
            // This was deprecated in API level 24.
            result = Html.fromHtml(value);
        }
        return result;
    }

    public static boolean isEmpty(@Nullable CharSequence str) {
        // Null and zero length both count as empty, but whitespace-only text does not.
        return str == null || str.length() == 0;
    }

    public static Spanned getStringFromHtml(String html) {
        // Null or empty input becomes an empty string, so the result is an empty Spanned and never
        // null.
        if (TextUtils.isEmpty(html)) {
            html = "";
        }

        // HTML parsing collapses raw newlines, so they are turned into line breaks first; "a\nb"
        // therefore renders on two lines.
        html = html.replace("\n", "<br />");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(html);
        }
    }

    public static String stripHtml(String html) {

        // Unlike getStringFromHtml, empty or null input returns null here; other input is parsed
        // in legacy mode and reduced to plain text.
        if (TextUtils.isEmpty(html)) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }

    /**
     * Returns -1 when the text is not a valid float, so callers cannot tell a bad value apart from
     * an actual -1.
     */
    public static float convert(String number) {
        try {
            return Float.parseFloat(number);
        } catch (NumberFormatException e) {
        }
        return -1;
    }

    public static boolean equals(String str1, String str2) {
        // Gives false whenever either side is null, including when both are null.
        if (str1 != null && str2 != null) {
            return str1.equals(str2);
        }
        return false;
    }

    public static CharSequence makeBoldTextUpToColon(String text) {
        // Bolds from the start up to and including the first colon only, so "Lot: 12" bolds
        // "Lot:"; text without a colon is returned unchanged.
        if (!TextUtils.isEmpty(text) && text.contains(":")) {
            int indexOfColon = text.indexOf(":");
            SpannableStringBuilder str = new SpannableStringBuilder(text);
            str.setSpan(new StyleSpan(Typeface.BOLD), 0, indexOfColon + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return str;
        }
        return text;
    }

    /**
     * Returns a color resource ID, not a color value. Prices outside the live or watch tabs are
     * always black.
     */
    public static int getLotPriceColorUsingTime(long remainingTime, boolean onLiveOrOnWatchTab) {
        if (!onLiveOrOnWatchTab) {
            return R.color.black;
        }
        // Splits the remaining milliseconds into whole days and leftover hours; for example 30
        // hours gives 1 day and 6 hours.
        final long days = TimeUnit.DAYS.convert(remainingTime, TimeUnit.MILLISECONDS);
        long remainingDays = TimeUnit.HOURS.convert(remainingTime - (days * 24 * 60 * 60 * 1000), TimeUnit.MILLISECONDS);

        // less than 24 hrs
        if (remainingDays <= 24 && days == 0) {
            return R.color.red_lot_price_ongoing;
        } else {
            return R.color.blue_lot_price_ongoing;
        }
    }

    public static String getQuantityStringZero(Resources resource, @PluralsRes int pluralRes,
                                               @StringRes int zeroStringRes, int quantity) {

        // A quantity of zero uses the separate zero string instead of the plural resource; any
        // other quantity fills the plural with the quantity itself.
        return quantity == 0 ? resource.getString(zeroStringRes) : resource
                .getQuantityString(pluralRes, quantity, quantity);
    }

    public static String getQuantityStringZero(Resources resource, @PluralsRes int pluralRes,
                                               @StringRes int zeroStringRes, int quantity, Object... formatArgs) {

        // Same zero rule, but the plural is formatted with the caller's own arguments instead of
        // the quantity.
        return quantity == 0 ? resource.getString(zeroStringRes) : resource.getQuantityString(pluralRes,
                quantity, formatArgs);
    }

    @Nullable
    public static String getCountryNameFromCountryCode(String mCountryCode) {
        String countryName = null;
        // Scans every available locale and returns the display name of the first one whose country
        // code matches exactly, shown in the default locale. Locale country codes are uppercase,
        // so "us" finds nothing, and the method returns null when no locale matches.
        Locale[] locales = Locale.getAvailableLocales();
        for (Locale locale : locales) {
            String shortCountry = locale.getCountry();
            if (mCountryCode.equals(shortCountry)) {
                countryName = locale.getDisplayCountry();
                break;
            }

        }
        return countryName;
    }

    @Nullable
    public static String getEstimateValueText(AuctionLotSummaryEntry entry) {
        CurrencyValue estimateLow = entry.getEstimateLow();
        CurrencyValue estimateHigh = entry.getEstimateHigh();
        // A missing high estimate reuses the low one, so a single value is treated as a range from
        // that value to itself.
        if (estimateHigh == null) {
            estimateHigh = estimateLow;
        }
        if (!CurrencyUtils.isInvalidCurrencyValue(estimateLow)) {

            // Percentage-bidding auctions format the range through PercentageUtils, and all others
            // through the build rules.
            return entry.getAuction().isPercentageBidding() ?
                    PercentageUtils.getEstimateString(estimateLow, estimateHigh)
                    : DefaultBuildRules.getInstance().getEstimateString(estimateLow, estimateHigh);
        } else {
            // When the low estimate fails the validity check, a null value shows nothing and any
            // other value shows a dash.
            if (estimateLow == null) {
                return "";
            } else {
                final String invalidCurrencyValue = BaseApplication.getAppInstance()
                        .getString(R.string.dash);
                return invalidCurrencyValue;
            }
        }
    }

    /**
     * Same HTML parsing as getSpannedText.
     */
    public static Spanned convertHtmlString(String value) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(value);
        }
    }

    public static float convertInchesToCentimetres(float inches) {
        return inches * 2.54f;
    }

    public static float convertCentimetresToInches(float cms) {
        // The factor approximates one divided by 2.54, so a round trip is not exact: 1 inch
        // becomes 2.54 cm, which converts back to about 0.999998 inches.
        return cms * 0.3937f;
    }

    // Prefers the external cache directory and falls back to the internal one.
    public static File getCameraCacheDir(Context context) {
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            return externalCacheDir;
        }
        return context.getCacheDir();
    }

    public static ImageView.ScaleType getThumbnailScaleType(boolean useCenterInside, ImageView.ScaleType defaultScaleType) {
        return useCenterInside ? ImageView.ScaleType.CENTER_INSIDE : defaultScaleType;
    }

    /**
     * Builds one BidTableEntry per map key, in the parsed map's iteration order, and returns null
     * when there is no table.
     */
    public static BidTableEntry[] getBidTable(JsonElement jsonElement) {
        Map<String, List<String>> treeMap = Utils.getBidTableAsMap(jsonElement);
        if (treeMap == null) {
            return null;
        }
        BidTableEntry[] bidTableEntries = new BidTableEntry[treeMap.size()];
        int position = 0;
        for (Map.Entry<String, List<String>> entry : treeMap.entrySet()) {
            String key = entry.getKey();
            List<String> hashMap = entry.getValue();
            bidTableEntries[position] = new BidTableEntry(key, hashMap);
            position++;
        }
        return bidTableEntries;
    }

    /**
     * JSON null and a missing element both give null. Any other element is printed back to JSON
     * and parsed by Gson as a map from string keys to lists of strings.
     */
    private static Map<String, List<String>> getBidTableAsMap(JsonElement jsonBidTable) {
        if (jsonBidTable == null) {
            return null;
        }
        if (jsonBidTable instanceof JsonNull) {
            return null;
        }
        String jsonTable = jsonBidTable.toString();
        Gson gson = new Gson();
        Type mapType = new TypeToken<Map<String, List<String>>>() {
        }.getType();
        Map<String, List<String>> retVal = gson.fromJson(jsonTable, mapType);
        return retVal;
    }

    /**
     * Must be read at the same position in the Parcel where writeBidTableToParcel wrote it. Only a
     * JSON object is returned; a null string or any other JSON value gives null.
     */
    public static JsonElement readBidTableFromParcel(Parcel in, ClassLoader loader) {
        JsonElement retVal = null;
        String jsonTable = (String) in.readValue(loader);
        if (jsonTable != null) {
            JsonParser parser = new JsonParser();
            JsonElement obj = parser.parse(jsonTable);
            if (obj instanceof JsonObject) {
                retVal = obj;
            }
        }
        return retVal;
    }

    /**
     * Writes the object as JSON text, or writes null for anything that is not a JSON object, so
     * the matching read always has a value to consume.
     */
    public static void writeBidTableToParcel(Parcel out, JsonElement bidTable) {
        if (bidTable instanceof JsonObject) {
            JsonObject obj = (JsonObject) bidTable;
            String jsonTable = obj.toString();
            out.writeValue(jsonTable);
        } else {
            out.writeValue(null);
        }
    }

    /**
     * Opens an image in the image viewer activity
     *
     * @param activity              the activity that called this method
     * @param imageView             the imageView that was clicked
     * @param list                  a list of images to display
     * @param currentPositionInList the position of the image in the list that was clicked
     */
    public static void openImageViewer(Activity activity, ImageView imageView, List<String> list,
                                       int currentPositionInList) {
        // Each URL becomes a record with -1 and two nulls for the other fields; then the array
        // overload does the rest.
        int len = list.size();
        LotImageRecord[] records = new LotImageRecord[len];
        for (int i = 0; i < len; i++) {
            records[i] = new LotImageRecord(-1, null, null, list.get(i));
        }
        Utils.openImageViewer(activity, imageView, records, currentPositionInList);
    }

    /**
     * Opens an image in the image viewer activity
     *
     * @param activity              the activity that called this method
     * @param imageView             the imageView that was clicked
     * @param list                  a list of images to display
     * @param currentPositionInList the position of the image in the list that was clicked
     */
    public static void openImageViewer(Activity activity, ImageView imageView, LotImageRecord[] list,
                                       int currentPositionInList) {
        // The array is copied into an ArrayList so it can be put into the intent as one extra.
        ArrayList<LotImageRecord> recordsList = new ArrayList<>(list.length);
        recordsList.addAll(Arrays.asList(list));
        Intent intent = new Intent(activity, ImageReviewActivity.class);
        intent.putExtra(ImageReviewActivity.EXTRA_IMAGE_RECORDS, recordsList);
        intent.putExtra(ImageReviewActivity.EXTRA_IMAGE_POSITION, currentPositionInList);

        // The clicked view's on-screen position and size are passed along in the intent.
        int[] screenLocation = new int[2];
        imageView.getLocationOnScreen(screenLocation);

        int leftPos = screenLocation[0];
        int width = imageView.getWidth();

        Drawable drawable = imageView.getDrawable();
        // Without a drawable the scaled height cannot be computed, so the viewer is not opened at
        // all.
        if (drawable == null) {
            return;
        }
        // Scales the image's intrinsic height to the view's width. A 600x800 image in a
        // 300-pixel-wide, 300-pixel-tall view gives height 400, a difference of 100, so the top
        // position moves up by 100 pixels.
        int scaledImageHeight = (int) ((float) imageView.getWidth()
                / (float) (drawable.getIntrinsicWidth())
                * (float) drawable.getIntrinsicHeight());
        int heightDiff = scaledImageHeight - imageView.getHeight();
        int topPos = screenLocation[1] - heightDiff;
        int height = scaledImageHeight;
        intent.putExtra("com.fentazo.auctions.leftPos", leftPos);
        intent.putExtra("com.fentazo.auctions.topPos", topPos);
        intent.putExtra("com.fentazo.auctions.width", width);
        intent.putExtra("com.fentazo.auctions.height", height);
        activity.startActivity(intent);
        // Turns off the default activity transition animation for this launch.
        activity.overridePendingTransition(0, 0);
    }
}
