/*
 * Holds the downloaded branding response and the colour, variable, configuration and icon managers
 * built from it, stores the response as JSON in shared preferences, and decides whether the stored
 * branding is out of date. init with a response builds the managers, copies the payment ids into
 * the configuration manager, saves the response, and hands the managers to the DefaultBuildRules
 * and BrandedAuctionConsts singletons. loadDataFile restores a saved response through that same
 * path. The no-argument init builds managers from the context alone. Static helpers rewrite artist
 * and lot wording in display text.
 */
package com.fentazo.auctions.automation;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.BrandingEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.Prefs;
import com.fentazo.auctions.util.ServerDateFormat;
import com.fentazo.auctions.util.Utils;
import com.google.gson.Gson;

import java.util.Date;
import java.util.Locale;

public class BrandingController {

    /**
     * Shared-preferences key under which the serialized response is kept; it is not a file on
     * disk.
     */
    private static final String KEY_BRANDING_DATA = "branding.json";
    private Context mContext;
    private BrandingResponse mBrandingResponse;
    private ColorManager mColorManager;
    private VariableManager mVariableManager;
    private ConfigurationManager mConfigurationManager;
    private IconManager mIconManager;

    public BrandingController(Context context) {
        mContext = context;
    }

    /**
     * Swaps the default artist wording for the branded singular or plural, keeping the case of
     * each match: with plural "painters" the lowercase, first-uppercase and all-uppercase
     * resources become "painters", "Painters" and "PAINTERS".
     */
    public static String transformArtistText(String internalString, BrandedString mBrandedString) {

        // If there is no branding or no text, the input is returned unchanged, so null stays null.
        if (mBrandedString == null || internalString == null) {
            return internalString;
        }

        String singular = mBrandedString.getSingular();
        String plural = mBrandedString.getPlural();

        // A branded word equal to the English default means branding left it untouched, so the
        // localized default is used and non-English locales keep their translation.
        if (mBrandedString.getSingular().equalsIgnoreCase(Utils.getLocaleStringResource(Locale.ENGLISH, R.string.details_artist_header, BaseApplication.getAppInstance().getApplicationContext()))) {
            singular = BaseApplication.getAppInstance().getString(R.string.details_artist_header);
        }

        if (mBrandedString.getPlural().equalsIgnoreCase(Utils.getLocaleStringResource(Locale.ENGLISH, R.string.artists_lowercase, BaseApplication.getAppInstance().getApplicationContext()))) {
            plural = BaseApplication.getAppInstance().getString(R.string.artists_lowercase);
        }

        // The contains check lowercases the input, so any casing selects the plural branch; the
        // replace calls themselves are case-sensitive, which is why three case forms are replaced
        // separately.
        if (internalString.toLowerCase().contains(BaseApplication.getAppInstance().getString(R.string.artists_lowercase))) {
            return internalString.replace(BaseApplication.getAppInstance().getString(R.string.artists_lowercase), plural)
                    .replace(BaseApplication.getAppInstance().getString(R.string.artists_first_uppercase), Character.toUpperCase(plural.charAt(0)) + plural.substring(1))
                    .replace(BaseApplication.getAppInstance().getString(R.string.artists_all_uppercase), plural.toUpperCase());
        } else {
            return internalString.replace(BaseApplication.getAppInstance().getString(R.string.artist_lowercase), singular)
                    .replace(BaseApplication.getAppInstance().getString(R.string.artist_first_uppercase), Character.toUpperCase(singular.charAt(0)) + singular.substring(1))
                    .replace(BaseApplication.getAppInstance().getString(R.string.artist_all_uppercase), singular.toUpperCase());
        }
    }

    /**
     * Only for real-estate hybrid builds, lot wording is rewritten to item wording; otherwise the
     * text is returned as is. The replacements run in sequence, so each later one only sees text
     * the earlier ones left unchanged.
     */
    public static String transformToHybridText(String text) {

        if (text == null) {
            return null;
        }

        if (DefaultBuildRules.getInstance().isRealEstateHybrid()) {
            return text.replace(BaseApplication.getAppInstance().getString(R.string.lot_lowercase), BaseApplication.getAppInstance().getString(R.string.item_lowercase))
                    .replace(BaseApplication.getAppInstance().getString(R.string.lot_first_uppercase), BaseApplication.getAppInstance().getString(R.string.item_first_uppercase))
                    .replace(BaseApplication.getAppInstance().getString(R.string.lot_all_uppercase), BaseApplication.getAppInstance().getString(R.string.item_all_uppercase))
                    .replace(BaseApplication.getAppInstance().getString(R.string.lots_lowercase), BaseApplication.getAppInstance().getString(R.string.items_lowercase))
                    .replace(BaseApplication.getAppInstance().getString(R.string.lots_all_uppercase), BaseApplication.getAppInstance().getString(R.string.items_all_uppercase))
                    .replace(BaseApplication.getAppInstance().getString(R.string.lot_bracket_s_lowercase), BaseApplication.getAppInstance().getString(R.string.item_bracket_s_lowercase));

        } else {
            return text;
        }
    }

    /**
     * returns the Branding response object
     *
     * @return {@link BrandingResponse} if set, else null.
     */
    public BrandingResponse getBrandingResponse() {
        return mBrandingResponse;
    }

    public ColorManager getColorManager() {
        return mColorManager;
    }

    public ConfigurationManager getConfigurationManager() {
        return mConfigurationManager;
    }

    public IconManager getIconManager() {
        return mIconManager;
    }

    public VariableManager getVariableManager() {
        return mVariableManager;
    }

    /**
     * Reads the stored response directly, so it relies on a response having been set (see
     * isBrandingAutomationEnabled).
     */
    public String getWebmoduleBaseUrl() {
        return mBrandingResponse.getWebmoduleUrl();
    }

    /**
     * Builds managers from the context only and leaves mBrandingResponse unset, so automation
     * still reports disabled, and the global singletons are not initialized here.
     */
    public void init() {
        mColorManager = new ColorManager(mContext);
        mVariableManager = new VariableManager(mContext);
        mConfigurationManager = new ConfigurationManager(mContext);
        mIconManager = new IconManager(mContext);
    }

    /**
     * Enabled exactly when a response has been set through init(BrandingResponse) or loadDataFile.
     */
    public boolean isBrandingAutomationEnabled() {
        return mBrandingResponse != null;
    }

    /**
     * Without a stored response the branding always counts as old. Otherwise it is old only when
     * the given date is strictly after the stored updatedAt, as parsed by ServerDateFormat; an
     * equal time counts as current.
     */
    public boolean isBrandingOld(Date index) {
        if (mBrandingResponse == null) {
            return true;
        }
        return index.after(new ServerDateFormat().parse(mBrandingResponse.getUpdatedAt()));
    }

    /**
     * Returns false when nothing was saved. Otherwise it deserializes the response with Gson and
     * runs init(response), which builds the managers and also writes the same data back.
     */
    public boolean loadDataFile() {

        String brandingResonse = Prefs.get(mContext).getString(KEY_BRANDING_DATA, null);

        if (brandingResonse == null) {
            return false;
        }


        mBrandingResponse = new Gson().fromJson(brandingResonse, BrandingResponse.class);

        init(mBrandingResponse);

        return true;
    }

    /**
     * apply() writes in the background, so returning true does not confirm the data has reached
     * storage.
     */
    public boolean saveDataFile() {
        SharedPreferences.Editor edit = Prefs.get(mContext).edit();

        edit.putString(KEY_BRANDING_DATA, new Gson().toJson(mBrandingResponse));
        edit.apply();

        return true;
    }

    /**
     * Compares the entry's updated_at with the stored updatedAt; only a strictly newer entry marks
     * the branding old, and a missing stored response always does.
     */
    public boolean isBrandingOld(BrandingEntry index) {

        if (mBrandingResponse == null) {
            return true;
        }

        ServerDateFormat serverDateFormat = new ServerDateFormat();

        return serverDateFormat.parse(index.getUpdated_at()).after(serverDateFormat.parse(mBrandingResponse.getUpdatedAt()));
    }

    /**
     * Order matters: the managers are built first, then the payment ids are copied in, the
     * response is saved, and only then do the singletons receive these managers, so they never
     * point at managers from an earlier response.
     */
    public void init(BrandingResponse brandingResponse) {
        this.mBrandingResponse = brandingResponse;
        mColorManager = new ColorManager(mContext, brandingResponse);
        mVariableManager = new VariableManager(mContext, brandingResponse);
        mConfigurationManager = new ConfigurationManager(mContext, brandingResponse);

        // The payment ids are carried on the response by BrandingResourcesDownloadJob and copied
        // into the configuration manager here.
        mConfigurationManager.setStripeToken(brandingResponse.getStripeId());
        mConfigurationManager.setBraintreeToken(brandingResponse.getBraintreeId());

        mIconManager = new IconManager(mContext, brandingResponse);

        saveDataFile();

        DefaultBuildRules.getInstance().init(mConfigurationManager, mVariableManager);
        BrandedAuctionConsts.getInstance().init(mConfigurationManager, mVariableManager);
    }
}
