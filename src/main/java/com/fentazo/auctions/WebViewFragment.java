/*
 * Shows a URL in an embedded WebView with JavaScript and DOM storage on, plus a progress container
 * and an error view that reloads on tap. createInstance turns a relative path into a storefront
 * URL on the server and stores it in the arguments. onCreateView reads them, then either loads the
 * URL or restores saved WebView state. The WebViewClient keeps internal-host, reset-password,
 * terms and privacy pages inside the view, and after the first finished page sends other links to
 * an external browser, optionally after a confirmation dialog. A hosting activity that implements
 * WebViewPageListener is told when pages start and finish.
 */
package com.fentazo.auctions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import java.util.Locale;

import app.ui.handlers.DismissDialogListener;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.ui.LiveSalesActivity;
import com.fentazo.auctions.ui.widget.EmptyViewLayout;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.ShareUtils;
import com.fentazo.auctions.util.Utils;

public class WebViewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Base addresses of the page servers per cluster and environment; none of these constants is
     * read within this class.
     */
    public static final String CLUSTER4_PROD_PAGES_SERVER = "http://app-pages4.pagehost.example/";

    public static final String CLUSTER4_UAT_PAGES_SERVER = "http://uat4-app-pages.pagehost.example/";

    public static final String CLUSTER5_PROD_PAGES_SERVER = "http://app-pages5.pagehost.example";

    public static final String CLUSTER5_UAT_PAGES_SERVER = "http://uat5-app-pages.pagehost.example";

    public static final String CLUSTER6_PROD_PAGES_SERVER = "http://app-pages6.pagehost.example/";

    public static final String CLUSTER6_UAT_PAGES_SERVER = "http://uat6-app-pages.pagehost.example/";

    public static final String PROD_PAGES_SERVER = "http://app-pages.pagehost.example/";

    public static final String PROD_V2_PAGES_SERVER = "http://app-pages-v2.pagehost.example/";

    public static final String PROD_AUTOMATION_PAGES_SERVER = "http://app-pages-v2-automation.pagehost.example";

    public static final String UAT_PAGES_SERVER = "http://uat-app-pages.pagehost.example/";

    public static final String UAT_V2_PAGES_SERVER = "http://uat-app-pages-v2.pagehost.example/";

    public static final String UAT_AUTOMATION_PAGES_SERVER = "http://uat-app-pages-v2-automation.pagehost.example";

    public static final String CLUSTER4_PROD_AUTOMATION_PAGES_SERVER = "http://app-pages4-v2-automation.pagehost.example";

    public static final String CLUSTER5_PROD_AUTOMATION_PAGES_SERVER = "http://app-pages5-v2-automation.pagehost.example";

    public static final String CLUSTER6_PROD_AUTOMATION_PAGES_SERVER = "http://app-pages6-v2-automation.pagehost.example";

    public static final String CLUSTER4_UAT_AUTOMATION_PAGES_SERVER = "http://uat4-app-pages-v2-automation.pagehost.example";

    public static final String CLUSTER5_UAT_AUTOMATION_PAGES_SERVER = "http://uat5-app-pages-v2.pagehost.example";

    public static final String CLUSTER6_UAT_AUTOMATION_PAGES_SERVER = "http://uat6-app-pages-v2-automation.pagehost.example";

    /**
     * Set on the first onPageFinished and never reset here; until then shouldOverrideUrlLoading
     * lets every URL load inside the view, so redirects during the first load stay internal.
     */
    public boolean isPageLoadedSuccessfully;

    public interface WebViewPageListener {

        void onWebViewPageFinished(String url);

        void onWebViewPageStarted(String url);
    }

    /**
     * Matched in isInternalHost either exactly or as the suffix after a dot.
     */
    private static final String INTERNAL_SERVER_HOST = "pagehost.example";

    public static final String TAG = WebViewFragment.class.getSimpleName();

    /**
     * Argument keys are prefixed with the class's simple name so they stay distinct within a
     * shared Bundle.
     */
    public static final String ARG_URL = StringUtil.concat(TAG, ".url");

    public static final String ARG_SHOULD_RELOAD_WEBVIEW =
            StringUtil.concat(TAG, ".shouldReloadWebView");

    private View mProgressContainer;

    private WebView mWebView;

    private EmptyViewLayout mEmptyViewLayout;

    private WebViewPageListener mListener;

    private boolean shouldReloadWebView;

    /**
     * Activity.setProgress expects 0 to 10000 while WebView reports 0 to 100, hence the factor;
     * for example 45 becomes 4500.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(final WebView view, final int newProgress) {
            super.onProgressChanged(view, newProgress);
            final Activity activity = getActivity();
            if (activity != null) {
                activity.setProgress(newProgress * 100);
            }
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
            // Set before the listener runs, so from here on other hosts go to the external
            // browser.
            isPageLoadedSuccessfully = true;

            // Update the title of the page
            if (getActivity() != null && mWebView.getTitle() != null && !mWebView.getTitle().trim().isEmpty()) {
                getActivity().setTitle(mWebView.getTitle());
            }

            // Hidden on every finished page; shouldOverrideUrlLoading shows it again for each
            // internal navigation.
            mProgressContainer.setVisibility(View.GONE);
            if (mListener != null) {
                mListener.onWebViewPageFinished(url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mListener != null) {
                mListener.onWebViewPageStarted(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.e(TAG, "Error : " + errorCode + " : " + description);
            // Hides the page and progress and shows the connectivity error; tapping the error view
            // runs onClick, which reloads.
            mWebView.setVisibility(View.GONE);
            mProgressContainer.setVisibility(View.GONE);
            EmptyViewLayout.Helper.displayConnectivityError(mEmptyViewLayout);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the URL itself; returning true means this code
            // took care of it. The checks run in order: internal host, reset-password host, terms
            // or privacy host, then whether a page has finished.
            String urlHost = Uri.parse(url).getHost();
            boolean internalPage =
                    urlHost != null && isInternalHost(urlHost);

            // For example "shop.pagehost.example" counts as internal, so progress is shown and the
            // page loads in place.
            if (internalPage) {
                mProgressContainer.setVisibility(View.VISIBLE);
                return false;
            }

            // Open the reset password page in the internal webview
            final String resetPasswordUrl = DefaultBuildRules.getInstance().getResetPasswordUrl();
            if (!TextUtils.isEmpty(resetPasswordUrl)) {
                final String resetPasswordHost = Uri.parse(resetPasswordUrl).getHost();
                // Hosts are compared without case, and an empty host on either side skips this
                // rule.
                if (!TextUtils.isEmpty(resetPasswordHost) && !TextUtils.isEmpty(urlHost) &&
                        resetPasswordHost.equalsIgnoreCase(urlHost)) {
                    return false;
                }
            }

            // Load the Terms and conditions and Privacy Policy inside the internal web view
            final String termsAndConditionsUrl = DefaultBuildRules.getInstance().customTermsAndConditionsUrl();
            final String privacyPolicyUrl = DefaultBuildRules.getInstance().customPrivacyPolicy();
            // TextUtils.equals is case-sensitive and treats two null hosts as equal, unlike the
            // reset-password check above.
            if ((!TextUtils.isEmpty(termsAndConditionsUrl) && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(termsAndConditionsUrl).getHost()))
                    || (!TextUtils.isEmpty(privacyPolicyUrl) && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(privacyPolicyUrl).getHost()))) {
                return false;
            }

            // Once a page has finished, any other host goes to the device browser, with or without
            // a confirmation dialog as the build rules say.
            if (isPageLoadedSuccessfully) {
                if (DefaultBuildRules.getInstance().isOpenExternalBrowserWithConfirmation()) {
                    openExternalBrowserWithConfirmation(url);
                } else {
                    openExternalBrowser(url);
                }
                return true;
            }

            // Before the first page finishes, every URL still loads inside the view.
            return false;
        }
    };


    /**
     * Locale.ROOT keeps lower-casing free of locale rules. For example "Shop.PAGEHOST.example"
     * matches, while "otherpagehost.example" does not, because the suffix must follow a dot.
     */
    private static boolean isInternalHost(String host) {
        final String lowerHost = host.toLowerCase(Locale.ROOT);
        return lowerHost.equals(INTERNAL_SERVER_HOST)
                || lowerHost.endsWith("." + INTERNAL_SERVER_HOST);
    }

    /**
     * A null URL is rejected here, before prepareBundleArguments calls startsWith on it.
     */
    public static WebViewFragment createInstance(String url, boolean shouldReloadWebView) {
        if (url == null) {
            throw new NullPointerException(
                    "A path or URL must be provided to initialize the fragment");
        }
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(prepareBundleArguments(url, shouldReloadWebView));
        return fragment;
    }

    private void openExternalBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // When no installed app can handle the VIEW intent, nothing happens and the click is
        // consumed.
        if (ShareUtils.isIntentAvailable(getBaseActivity(), intent)) {
            startActivity(intent);
        }
    }

    /**
     * Continue opens the browser and closes the dialog; Cancel only dismisses it through the
     * shared listener.
     */
    private void openExternalBrowserWithConfirmation(String url) {
        new AlertDialog.Builder(getBaseActivity())
                .setMessage(R.string.dialog_title_browser_confirmation)
                .setPositiveButton(R.string.registration_btn_continue, (dialog, which) -> {
                    openExternalBrowser(url);
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.btnCancel, DismissDialogListener.INSTANCE)
                .show();
    }

    @NonNull
    private static Bundle prepareBundleArguments(String url, boolean shouldReloadWebView) {
        // Anything not starting with "http", which also covers "https", is taken as a storefront
        // path; for example "help" becomes the server URL followed by "storefront/help".
        if (!url.startsWith("http")) {
            DefaultBuildRules.getInstance().getClusterNumber();
            url = StringUtil.concat(Utils.getServerUrl(),
                    "storefront/", url);
        }
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putBoolean(ARG_SHOULD_RELOAD_WEBVIEW, shouldReloadWebView);

        return args;
    }

    public WebViewFragment() {
        // Required empty public constructor
    }

    /**
     * Both back helpers use mWebView, so they may be called only after onCreateView.
     */
    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    /**
     * Returns true when a step back in WebView history consumed the back press, and false so the
     * caller can handle it.
     */
    public boolean handleBackButton() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is optional; an activity that doesn't implement it simply gets no page
        // callbacks.
        if (activity instanceof WebViewPageListener) {
            mListener = (WebViewPageListener)activity;
        }
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.emptyViewLayout) {
            EmptyViewLayout.Helper.hide(mEmptyViewLayout);
            // getOriginalUrl gives the URL first requested for the current entry, before any
            // redirects, so the retry starts the same request over.
            mWebView.loadUrl(mWebView.getOriginalUrl());
            mWebView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);

        // With no arguments the URL stays empty and the reload flag stays false.
        String url = "";
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString(ARG_URL);
            shouldReloadWebView = args.getBoolean(ARG_SHOULD_RELOAD_WEBVIEW, false);
        }
        mWebView = (WebView)view.findViewById(R.id.webView);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.getSettings().setDomStorageEnabled(true);

        // On recreation the saved WebView history and page are restored instead of loading the
        // argument URL again; onSaveInstanceState writes that state into the same bundle.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        } else {
            LogUtil.LOGD(TAG, "Loading url: " + url);
            mWebView.loadUrl(url);
        }

        mProgressContainer = view.findViewById(R.id.containerProgress);
        mEmptyViewLayout = (EmptyViewLayout)view.findViewById(R.id.emptyViewLayout);
        mEmptyViewLayout.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so page callbacks that arrive after detach do not reach the old activity.
        mListener = null;
    }

    @Override
    public void onResume() {

        super.onResume();
        if (getActivity() instanceof LiveSalesActivity) {
            LiveSalesActivity activity = (LiveSalesActivity)getActivity();
            // A reload happens only for a LiveSalesActivity whose leavingForAuth is set, when this
            // fragment was created with the reload flag and the page had reached 100. If the page
            // is still loading, the activity flag stays set and a later resume can reload.
            if (activity.leavingForAuth && shouldReloadWebView &&
                    mWebView.getProgress() == 100) {
                mWebView.reload();
                activity.leavingForAuth = false;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mWebView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getAnalyticsScreenName() {
        return "WebViewFragment";
    }

    public void updateArgumentsForUrl(final String url) {
        // The reload flag is always set to false here, and the new URL only takes effect when
        // onCreateView next runs and reads the arguments.
        setArguments(prepareBundleArguments(url, false));
    }
}
