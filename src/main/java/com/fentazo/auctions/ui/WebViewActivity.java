/*
 * Shows a web page inside a WebViewFragment, or hands a document link to an outside app, using an
 * intent extra that holds either a full address or a named page key. onCreate turns the key into
 * an address from the server URL, brand name, build rules and string resources, then adds the
 * Android suffix and the language parameter. checkMimeTypeAndNavigate then either loads the
 * address into the fragment or opens a chooser and finishes. The fragment reports finished loads
 * through onWebViewPageFinished, which sets the drawer state. Back presses go to the fragment
 * first.
 */
package com.fentazo.auctions.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fentazo.auctions.WebViewFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.MenuDrawerActivity;
import com.fentazo.auctions.util.Utils;

import java.util.Locale;
import java.util.Objects;

public class WebViewActivity extends MenuDrawerActivity implements WebViewFragment.WebViewPageListener {

    public static final String TAG = WebViewActivity.class.getSimpleName();
    public static final String PAGE_HOW_BIDDING_WORKS = "how-bidding-works";
    public static final String PAGE_BUYING_AND_SELLING = "buying-and-selling";
    public static final String PAGE_ABOUT_US = "about-us";
    public static final String PAGE_DEPARTMENTS = "departments";
    /**
     * These document types make checkMimeTypeAndNavigate launch an external viewer instead of
     * loading the address in the embedded web view.
     */
    private static final String MIME_PDF = "application/pdf";
    private static final String MIME_MSWORD = "application/msword";
    private static final String MIME_TEXT = "text/plain";
    private static final String MIME_PNG = "image/png";
    private static final String MIME_JPEG = "image/jpeg";
    private static final String MIME_PPT = "application/vnd.ms-powerpoint";
    private static final String MIME_EXCEL = "application/vnd.ms-excel";
    /**
     * can be one of:
     * WebViewActivity.PAGE_X
     * departments default extension = .html
     */
    public static final String ARG_PAGE = TAG + ".pageOrUrl";
    /**
     * Read in onCreate and defaults to true; when false, onWebViewPageFinished keeps the menu
     * drawer disabled after every load.
     */
    public static final String ARG_TOP_LEVEL = TAG + ".topLevel";
    /**
     * Holds a MenuDrawerOption ordinal; when present it takes priority over the page-key mapping
     * in getSelectedMenuDrawerOption.
     */
    public static final String ARG_MENU_DRAWER_OPTION = TAG + ".menuDrawerOption";
    public static final String PAGE_TERMS_AND_CONDITIONS = "terms-and-conditions-root";
    public static final String PAGE_PRIVACY_POLICY = "privacy_policy";
    /**
     * Appended to the departments key, so that page loads the relative address "departments.html"
     * with no server prefix.
     */
    public static final String PAGE_DEPARTMENTS_SUFFIX = ".html";
    public static final String PAGE_PRICE_GUIDE = "price-guide";

    /**
     * set to false to disable the menu drawer and force a back button
     */
    public static final String ARG_MENU_DRAWER_ENABLED = TAG + ".menuDrawerEnabled";
    /**
     * Unlike the keys above, these three are not prefixed with TAG. When this flag is true, the
     * editorial title is used and no language parameter is appended.
     */
    public static final String ARG_PAGE_LOT_EDITORIAL = ".lotEditorial";
    public static final String ARG_PAGE_LOT_EDITORIAL_TITLE = ".lotEditorialTitle";
    /**
     * A non-empty notification title wins over the editorial title because it is set afterwards.
     */
    public static final String ARG_PAGE_NOTIFICATION_TITLE = ".notificationTitle";
    /**
     * Both flags are filled from extras in onCreate and checked again on every finished page load.
     */
    private boolean isTopLevel = true;
    private boolean isForcedBackButton = false;
    private MenuItem mHomeMenuItem;

    @Override
    public int getContentView() {
        return R.layout.activity_webview;
    }

    /**
     * A null MIME type from Utils.getMimeType marks an ordinary page for the embedded web view;
     * any other type goes to an external app.
     */
    private void checkMimeTypeAndNavigate(String url) {
        final String mimeType = Utils.getMimeType(url);
        if (mimeType == null) {
            final FragmentManager fm = getSupportFragmentManager();
            Fragment webViewFragment = fm.findFragmentById(R.id.fragment);
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            // The first call adds a new fragment. Later calls reuse the existing one, so a second
            // fragment is never stacked in the same container.
            if (webViewFragment == null) {
                webViewFragment = WebViewFragment.createInstance(url, false);
                ft.add(R.id.fragment, webViewFragment);
            } else {
                ((WebViewFragment) webViewFragment).updateArgumentsForUrl(url);
                // After the arguments are updated, detaching and re-attaching rebuilds the
                // fragment's view, so it picks up the new address.
                ft.detach(webViewFragment);
                ft.attach(webViewFragment);
            }
            ft.commit();
        } else {
            // Each listed type sets the parsed URI together with its MIME type, so the chooser
            // offers apps that can open that kind of file.
            final Intent objIntent = new Intent(Intent.ACTION_VIEW);
            switch (mimeType) {
                case MIME_JPEG:
                case MIME_PNG:
                    objIntent.setDataAndType(Uri.parse(url), mimeType);
                    break;

                case MIME_PDF:
                    objIntent.setDataAndType(Uri.parse(url), MIME_PDF);
                    break;

                case MIME_PPT:
                    objIntent.setDataAndType(Uri.parse(url), MIME_PPT);
                    break;

                case MIME_EXCEL:
                    objIntent.setDataAndType(Uri.parse(url), MIME_EXCEL);
                    break;

                case MIME_TEXT:
                    objIntent.setDataAndType(Uri.parse(url), MIME_TEXT);
                    break;

                case MIME_MSWORD:
                    objIntent.setDataAndType(Uri.parse(url), MIME_MSWORD);
                    break;
            }
            // If no app can handle the intent, the ActivityNotFoundException is caught and a short
            // toast is shown instead.
            try {
                startActivity(Intent.createChooser(objIntent, getString(R.string.title_choose_the_app)));
            } catch (final ActivityNotFoundException e) {
                Toast.makeText(this, getString(R.string.error_no_app_found), Toast.LENGTH_SHORT).show();
            }
            // The activity closes in both cases, because it has nothing of its own to show while
            // the document is opened elsewhere.
            finish();
        }
    }

    @Override
    public MenuDrawerOption getSelectedMenuDrawerOption() {
        // ABOUT_US is the fallback, so full URLs and unmatched keys highlight that entry.
        MenuDrawerOption selectedMenuDrawerOption = MenuDrawerOption.ABOUT_US;
        if (getIntent().hasExtra(ARG_MENU_DRAWER_OPTION)) {
            // The stored int is used directly as an index into values(), so it must be a valid
            // ordinal.
            selectedMenuDrawerOption = MenuDrawerOption.values()[getIntent().getIntExtra(ARG_MENU_DRAWER_OPTION, 0)];
        } else {
            final String pageOrUrl = getIntent().getStringExtra(ARG_PAGE);
            if (PAGE_ABOUT_US.equals(pageOrUrl)) {
                selectedMenuDrawerOption = MenuDrawerOption.ABOUT_US;
            } else if (PAGE_DEPARTMENTS.equals(pageOrUrl)) {
                selectedMenuDrawerOption = MenuDrawerOption.DEPARTMENTS;
            } else if (PAGE_TERMS_AND_CONDITIONS.equals(pageOrUrl)) {
                selectedMenuDrawerOption = MenuDrawerOption.TERMS;
            } else if (PAGE_HOW_BIDDING_WORKS.equals(pageOrUrl)) {
                selectedMenuDrawerOption = MenuDrawerOption.HELP;
            } else if (PAGE_BUYING_AND_SELLING.equals(pageOrUrl)) {
                selectedMenuDrawerOption = MenuDrawerOption.BUYINGANDSELLING;
            } else if (PAGE_PRICE_GUIDE.equals(pageOrUrl)) {
                selectedMenuDrawerOption = MenuDrawerOption.PRICE_GUIDE;
            }
        }
        return selectedMenuDrawerOption;
    }

    @Override
    public void onBackPressed() {
        final WebViewFragment frag = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The fragment gets the first chance at the back press; the activity's default back
        // handling runs only when the fragment is missing or returns false.
        boolean handled = frag != null && frag.handleBackButton();
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        setTitle(R.string.app_name);
        final boolean isAutomated = AuthController.getInstance().isAutomatedStaticPages();
        final String brandName = AuthController.getInstance().getBrandName();
        final String serverUrl = Utils.getServerUrl();
        String url = null;
        final Bundle extras = getIntent().getExtras();
        // With no extras the address stays null, so nothing is loaded and only the
        // forced-back-button check below runs.
        if (extras != null) {
            isTopLevel = extras.getBoolean(ARG_TOP_LEVEL, true);
            // Stored inverted: the drawer-enabled flag defaults to true, so the back button is
            // forced only when the caller passes false.
            isForcedBackButton = !extras.getBoolean(ARG_MENU_DRAWER_ENABLED, true);
            final String pageOrUrl = extras.getString(ARG_PAGE);
            // Any value starting with "http", including "https", is used exactly as given.
            if (pageOrUrl != null && pageOrUrl.startsWith("http")) {
                url = pageOrUrl;
                if (extras.getBoolean(ARG_PAGE_LOT_EDITORIAL, false)) {
                    setTitle(Objects.requireNonNull(extras.getString(ARG_PAGE_LOT_EDITORIAL_TITLE)));
                }
                if (!TextUtils.isEmpty(extras.getString(ARG_PAGE_NOTIFICATION_TITLE, ""))) {
                    setTitle(Objects.requireNonNull(extras.getString(ARG_PAGE_NOTIFICATION_TITLE)));
                }
            } else if (PAGE_ABOUT_US.equals(pageOrUrl)) {
                if (!TextUtils.isEmpty(DefaultBuildRules.getInstance().getCustomAboutUsUrl())) {
                    url = DefaultBuildRules.getInstance().getCustomAboutUsUrl();
                } else {
                    // Automated static-page builds fill the brand name into a format resource;
                    // other builds use a fixed resource path after the server URL.
                    url = serverUrl
                            + (isAutomated ? String.format(getString(R.string.app_about_us_automation), brandName) :
                                    getString(R.string.app_about_us));
                }
                setTitle(R.string.menudrawer_about);
                AnalyticsUtils.getInstance().trackView("AboutUsScreen");
            } else if (PAGE_DEPARTMENTS.equals(pageOrUrl)) {
                url = pageOrUrl + PAGE_DEPARTMENTS_SUFFIX;
                setTitle(R.string.menudrawer_departments);
                AnalyticsUtils.getInstance().trackView("DepartmentsScreen");
            } else if (PAGE_TERMS_AND_CONDITIONS.equals(pageOrUrl)) {
                // This check is for null only, while the about-us check above also skips an empty
                // custom URL.
                if (DefaultBuildRules.getInstance().customTermsAndConditionsUrl() != null) {
                    url = DefaultBuildRules.getInstance().customTermsAndConditionsUrl();
                } else {
                    url = serverUrl
                            + (isAutomated ? String.format(getString(R.string.app_terms_automation), brandName) : getString(R.string.app_terms));
                }
                setTitle(R.string.terms_and_conditions);
            } else if (PAGE_PRIVACY_POLICY.equals(pageOrUrl)) {
                AnalyticsUtils.getInstance().trackView("TermsScreen");
                // The privacy address comes from a non-empty resource URL or else the server path.
                // A non-empty custom policy from the build rules then replaces either one.
                if (!TextUtils.isEmpty(getString(R.string.privacy_policy_url))) {
                    url = getString(R.string.privacy_policy_url);
                } else {
                    url = serverUrl
                            + (isAutomated ? String.format(getString(R.string.app_privacy_policy), brandName) : getString(R.string.app_privacy));
                }
                final String customPp = DefaultBuildRules.getInstance().customPrivacyPolicy();
                if (!TextUtils.isEmpty(customPp)) {
                    url = customPp;
                }
                setTitle(R.string.privacy_policy);
            } else if (PAGE_HOW_BIDDING_WORKS.equals(pageOrUrl)) {
                url = serverUrl + (isAutomated ? String.format(getString(R.string.app_how_bidding_works_automation), brandName) :
                        getString(R.string.app_how_bidding_works));
                setTitle(R.string.how_bidding_works);
                AnalyticsUtils.getInstance().trackView("HowBiddingWorksScreen");
            } else if (PAGE_PRICE_GUIDE.equals(pageOrUrl)) {
                // Only the build-rule URL is used here. If it is null, the address stays null and
                // nothing is loaded.
                url = DefaultBuildRules.getInstance().customPriceGuideUrl();
                setTitle(getString(R.string.title_price_guide));
            } else if (pageOrUrl != null && pageOrUrl.startsWith("www")) {
                // Bare "www" addresses get an https scheme added.
                url = "https://" + pageOrUrl;
            } else if (PAGE_BUYING_AND_SELLING.equals(pageOrUrl)) {
                url = serverUrl + (isAutomated ?
                        String.format(getString(R.string.app_buying_and_selling_automation), brandName) : getString(R.string.app_buying_and_selling));
                setTitle(R.string.menudrawer_buying_and_selling_item);

            } else if (pageOrUrl != null && pageOrUrl.startsWith("www")) {
                url = "https://" + pageOrUrl;
            }
            // Only these five keys get the Android suffix; buying-and-selling, price guide and
            // direct addresses are left unchanged.
            if (PAGE_ABOUT_US.equals(pageOrUrl) || PAGE_DEPARTMENTS.equals(pageOrUrl)
                    || PAGE_TERMS_AND_CONDITIONS.equals(pageOrUrl)
                    || PAGE_PRIVACY_POLICY.equals(pageOrUrl)
                    || PAGE_HOW_BIDDING_WORKS.equals(pageOrUrl)) {
                url = url + getString(R.string.app_url_android_suffix);
            }
            // Example: on a device set to fr_FR, "&lang=fr-FR" is appended. English-language
            // devices and lot editorials get no parameter.
            if (url != null && !Locale.getDefault().getLanguage().trim().equalsIgnoreCase(Locale.ENGLISH.toString()) && !extras.getBoolean(ARG_PAGE_LOT_EDITORIAL, false)) {
                url = url + "&lang=" + Locale.getDefault().toString().replace('_', '-');
            }
        }
        if (url != null) {
            checkMimeTypeAndNavigate(url);
        }
        // The drawer is disabled at once; onWebViewPageFinished also keeps it off whenever this
        // flag is set.
        if (isForcedBackButton) {
            setMenuDrawerEnabled(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stores the home item and tints the toolbar. Returning true keeps the options menu shown.
        mHomeMenuItem = (MenuItem) findViewById(android.R.id.home);
        colorizeToolbar();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // When the drawer indicator is showing, the parent class handles home; otherwise home acts
        // as back, so it also goes through the fragment's back handling first.
        if (item.getItemId() == android.R.id.home) {
            if (isActionBarDrawerIndicatorEnabled()) {
                super.onOptionsItemSelected(item);
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWebViewPageStarted(final String url) {
    }

    /**
     * The drawer indicator is always turned off first. The drawer is enabled only on a top-level
     * screen without a forced back button whose fragment has no history. After following a link,
     * canGoBack becomes true and the drawer is disabled.
     */
    @Override
    public void onWebViewPageFinished(final String url) {
        setActionBarDrawerIndicatorEnabled(false);
        final WebViewFragment frag = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (isTopLevel && !isForcedBackButton && frag != null && !frag.canGoBack() && getSelectedMenuDrawerOption() != null) {
            // enable the menu drawer on the top-level page
            setMenuDrawerEnabled(true);
        } else {
            setMenuDrawerEnabled(false);
        }
    }
}
