/*
 * Base activity that the app's screens extend. It keeps a screen on the EventBus only between
 * onResume and onPause, refreshes the user profile and starts a server-time check through a
 * Foreground listener, requests a profile refresh on start once the cached one is over an hour
 * old, and handles the shared menu items and fragment swaps. Logout clears tokens, push
 * registration and customer data. When Azure login is on, an AzureLogoutSuccessEvent starts a
 * silent ADAL token request. Its failures post codes 1 or 2 to a main-looper handler that opens an
 * interactive sign-in, and a static flag lets only one such sign-in run at a time.
 */
package com.fentazo.auctions.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.util.StringUtil;
import app.auction.fcm.AuctionRequestTracker;
import app.auction.fcm.BidRequestTracker;
import app.auction.fcm.FcmManager;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.AzureLogoutSuccessEvent;
import com.fentazo.auctions.event.GetCurrentTimeUtcDismissDialogEvent;
import com.fentazo.auctions.event.GetCurrentTimeUtcShowDialogEvent;
import com.fentazo.auctions.event.LogoutErrorEvent;
import com.fentazo.auctions.event.SessionErrorEvent;
import com.fentazo.auctions.event.UserProfileRefreshErrorEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.fcm.DeviceDetachErrorEvent;
import com.fentazo.auctions.fcm.DeviceDetachSuccessEvent;
import com.fentazo.auctions.svc.job.GetCurrentTimeUtcJob;
import com.fentazo.auctions.svc.job.user.AzureUserLogoutJob;
import com.fentazo.auctions.svc.job.user.GetBuyerNumbersJob;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.DeviceDetachEntry;
import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.ui.HomeActivity;
import app.device.DeviceDetachJob;
import app.ui.handlers.OpenDateSettingsListener;
import timber.log.Timber;
import com.microsoft.aad.adal.ADALError;
import com.microsoft.aad.adal.AuthenticationCallback;
import com.microsoft.aad.adal.AuthenticationContext;
import com.microsoft.aad.adal.AuthenticationException;
import com.microsoft.aad.adal.AuthenticationResult;
import com.microsoft.aad.adal.PromptBehavior;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses hook in by overriding onUserProfileAvailable, onUserProfileError, getToolbar and
 * useDataBinding. The event methods below are reached only while the screen is resumed.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements BaseFragment.NavigationRequestListener {

    private static final String TAG = BaseActivity.class.getSimpleName();

    private UserController userController;

    /**
     * One hour in milliseconds: 1 * 60 * 60 * 1000 = 3,600,000. onStart treats a cached profile
     * older than this as stale.
     */
    private static final int MAX_AGE_OF_USER_PROFILE = 1 * 60 * 60 * 1000;

    /**
     * Keeps the one device-time dialog so that a new show replaces the old one and onDestroy can
     * dismiss it.
     */
    private AlertDialog dateAlertDialog;

    /**
     * Created only in onCreate when Azure login is enabled. It receives codes 1 and 2 from the
     * auth callbacks and runs the interactive token request on the main looper.
     */
    private Handler mAcquireTokenHandler;

    /**
     * Assigned in the AzureLogoutSuccessEvent handler; the handler and both callbacks use it after
     * that.
     */
    private AuthenticationContext mAuthContext;

    /**
     * Static, so one flag is shared by every activity instance. The handler claims it with
     * compareAndSet, and the interactive callback sets it back to false on success and on error.
     */
    private static AtomicBoolean sIntSignInInvoked = new AtomicBoolean();

    public BaseActivity() {
        super();

        // Read from the application singleton at construction, before onCreate, so
        // BaseApplication.getAppInstance must already be set by then.
        userController = BaseApplication.getAppInstance().getUserController();
    }

    /*---------------------------------------------------------------------------
                                     EVENT SUBSCRIBERS
    ---------------------------------------------------------------------------*/
    public void onEventMainThread(UserProfileRefreshedEvent event) {
        onUserProfileAvailable(event.customerDetailRecord);
    }

    public void onEventMainThread(SessionErrorEvent event) {
        // The local logout runs first, so tokens, push registration and customer data are gone
        // before a login screen opens.
        logout();

        // A null error yields an empty string. A null or empty message shows no crouton.
        String crouton = event.getError() != null ? event.getError().getMessage() : "";

        if (crouton != null && !crouton.isEmpty())
            CroutonWrapper.showText(this, event.getError().getMessage());

        // With the Auth0 login feature on and no registered user, the lock intent from the
        // application's auth login starts; every other case opens AuthActivity.
        if (DefaultBuildRules.getInstance().isFeatureAuth0Login() && !AuthController.getInstance().isRegistered()) {
            Intent intent =
                    BaseApplication.getAppInstance().getAuthLogin().getLock().newIntent(this);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, AuthActivity.class));
        }
    }

    public void onEventMainThread(DeviceDetachSuccessEvent event) {
        // Tokens are cleared on both success and error of the detach, so the local session ends
        // whether or not the call worked.
        AuthController.getInstance().clearTokens();
        Log.d(TAG, "Device detached");
    }

    public void onEventMainThread(DeviceDetachErrorEvent event) {
        AuthController.getInstance().clearTokens();
    }

    public void onEventMainThread(UserProfileRefreshErrorEvent event) {
        onUserProfileError(event.getError());
    }

    public void onEventMainThread(GetCurrentTimeUtcShowDialogEvent event) {
        showDeviceTimeAlertDialog();
    }

    public void onEventMainThread(GetCurrentTimeUtcDismissDialogEvent event) {
        dismissDeviceTimeAlertDialog();
    }

    /**
     * Added to Foreground in onCreate and removed in onDestroy, keeping the add and remove paired
     * per instance.
     */
    private Foreground.Listener foregroundListener = new Foreground.Listener() {
        @Override
        public void onBecameForeground() {

            if (AuthController.getInstance().isRegistered()) {
                //app has been foregrounded - proactively refresh the user's profile
                userController.refreshUserDetails();
                // The in-progress flag lives on the shared UserController, so other screens see it
                // too.
                userController.userRefreshInProgress = true;
            }

            // The setting is a string. A null or empty value skips the check; otherwise
            // Integer.parseInt reads it and throws NumberFormatException on non-numeric text. For
            // example, "30" gives 30 > 0 and the job is queued, while "0" skips the check.
            String timeSyncDifferentialInSeconds = DefaultBuildRules.getInstance().getFeatureTimeSyncDifferenceInSeconds();

            if (!TextUtils.isEmpty(timeSyncDifferentialInSeconds)) {
                int differentialCheckInSeconds = Integer.parseInt(timeSyncDifferentialInSeconds);
                if (differentialCheckInSeconds > 0) {
                    // Setting the flag before queuing keeps a second foregrounding from adding
                    // another GetCurrentTimeUtcJob while it is true.
                    if (!userController.timeCheckInProgress) {
                        //check server time differential from the background
                        userController.timeCheckInProgress = true;
                        userController.jobManager.addJobInBackground(new GetCurrentTimeUtcJob());
                    }
                }
            }
        }

        @Override
        public void onBecameBackground() {
        }
    };

    /**
     * Final, so every screen shows info the same way; the null listener just lets OK close the
     * dialog.
     */
    public final void showInfoDialog(String msg) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton(R.string.btnOK, null)
                .show();
    }

    /**
     * The controller getters cast the Application to BaseApplication, so an activity run under
     * another Application class would throw ClassCastException.
     */
    public AuctionRequestTracker getAuctionController() {
        return ((BaseApplication) getApplication()).getAuctionController();
    }

    public FcmManager getFcmController() {
        return ((BaseApplication) getApplication()).getFcmController();
    }

    /**
     * Returns the cached record, which may be null; onStart counts a null record as stale.
     */
    public CustomerDetailRecord getUserProfile() {
        return userController.customerDetails;
    }

    public boolean isPremium() {
        return DefaultBuildRules.getInstance().hasPremiumLayout();
    }

    public UserController getUserController() {
        return ((BaseApplication) getApplication()).getUserController();
    }

    public BidRequestTracker getBidController() {
        return ((BaseApplication) getApplication()).getBidController();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Branding status-bar colour is applied right after super.onCreate, and only when
        // StringUtil supplies a ColorManager.
        ColorManager colorManager = StringUtil.getColorManager();
        if (colorManager != null) {
            setStatusBarColor(colorManager.getStatusBarColor());
        }

        Timber.tag("NAW_MANAGEMENT").i("%s was created", this.getClass().getSimpleName());

        Foreground.get(this.getApplication())
                .addListener(foregroundListener);

        // The handler exists only under this flag. Both callbacks post to it, and
        // Looper.getMainLooper puts acquireToken on the UI thread.
        if (DefaultBuildRules.getInstance().isAzureLoginEnabled()) {
            mAcquireTokenHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Only a message that finds the flag false gets through. Any message that
                    // arrives while a sign-in holds the flag is dropped.
                    if (sIntSignInInvoked.compareAndSet(false, true)) {
                        // Code 1 uses PromptBehavior.Auto, which prompts only when needed; code 2
                        // uses Always, which forces the prompt. getActivity passes this activity
                        // from inside the anonymous handler.
                        if (msg.what == 1) { // show login view
                            mAuthContext.acquireToken(getActivity(),
                                    "https://graph.windows.net",
                                    "YOUR_AZURE_CLIENT_ID",
                                    "exampleapp://azure/login",
                                    "",
                                    PromptBehavior.Auto,
                                    "",
                                    authInteractiveCallback());
                        } else if (msg.what == 2) { // show login view
                            mAuthContext.acquireToken(getActivity(),
                                    "https://graph.windows.net",
                                    "YOUR_AZURE_CLIENT_ID",
                                    "exampleapp://azure/login",
                                    "",
                                    PromptBehavior.Always,
                                    "",
                                    authInteractiveCallback());
                        }
                    }
                }
            };
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy, because a dialog still attached to a destroyed
        // activity leaks its window.
        dismissDeviceTimeAlertDialog();
        CroutonWrapper.cleanup(this);
        Foreground.get(this.getApplication()).removeListener(foregroundListener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The isRegistered guards keep EventBus register and unregister balanced across repeated
        // pause and resume cycles.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the forced locale is put back after any configuration change.
        configureLanguageSupport();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        BaseApplication.getAppInstance().startTimedSocketServiceIfNeeded();
    }

    @Override
    public void onStartActivity(Intent i) {
        startActivity(i);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with activityStops in onStop.
        AnalyticsUtils.getInstance().activityStarts(BaseActivity.this);

        if (AuthController.getInstance().isRegistered()) {
            //check if customer profile is stale and if so, request a refresh
            CustomerDetailRecord userProfile = userController.customerDetails;

            // Defaults to stale, so a missing profile always triggers a refresh.
            boolean isUserProfileStale = true;
            Date now = new Date();
            // For a null profile this falls back to now, but the value goes unused because the
            // stale flag stays true.
            Date userProfileDate = userProfile != null ?
                    userProfile._timestampOfRequest : now;

            if (userProfile != null) {
                // Strictly greater: a profile requested at T is fresh at T + 3,600,000 ms and
                // stale at T + 3,600,001 ms.
                isUserProfileStale = (now.getTime() > (userProfileDate.getTime() + MAX_AGE_OF_USER_PROFILE));
            }

            if (isUserProfileStale) {
                Timber.i("userProfile is stale; refreshing...");
                userController.refreshUserDetails();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AnalyticsUtils.getInstance().activityStops(BaseActivity.this);
    }

    public void onUserProfileAvailable(CustomerDetailRecord customerDetailRecord) {
        //
        // this is no-op to be overridden by children
        //
    }

    /**
     * The default only logs; subclasses override to show the error.
     */
    public void onUserProfileError(Throwable error) {
        Timber.e(error, "Failed to retrieve User Profile", new Object[0]);
    }

    public final BaseApplication getBaseApplication() {
        return (BaseApplication) this.getApplication();
    }

    @Override
    public void showDialogFragment(BaseDialogFragment dialogFragment) {
        // Every dialog fragment uses the tag "dialogs" in the support fragment manager.
        dialogFragment.show(getSupportFragmentManager(), "dialogs");
    }

    /**
     * Lets anonymous handlers and callbacks hand this activity to ADAL.
     */
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // process base rate-this and help menu options
        switch (item.getItemId()) {
            case R.id.menu_rateus:
                // Opens the store listing for this package through a market-scheme URI. If no app
                // can handle it, the ActivityNotFoundException is caught and an error dialog shown
                // instead.
                final String appPackageName = getPackageName();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + appPackageName));
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.error_title_unknown)
                            .setMessage(R.string.no_google_play)
                            .setNeutralButton(R.string.btnOK, null)
                            .show();
                }
                // The item is consumed whether or not the store opened.
                return true;
            case R.id.menu_help:
                // A null class from the build rules means there is no help screen, but the item is
                // still consumed.
                Class helpActivityClass = DefaultBuildRules.getInstance().getHelpActivityClass();
                if (helpActivityClass != null) {
                    startActivity(new Intent(this, helpActivityClass));
                }
                return true;
        }

        // All other items fall through to the framework's default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns null by default, which makes setDarkBackArrow a no-op; screens with a toolbar
     * override this.
     */
    public Toolbar getToolbar() {
        return null;
    }

    public void setDarkBackArrow() {
        if (getToolbar() == null) {
            return;
        }

        // Vector-from-resources support is switched on before the vector back-arrow drawable is
        // loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        ColorManager colorManager = BaseApplication.getAppInstance()
                .getBrandingController().getColorManager();

        Drawable upArrow = getDrawable(R.drawable.abc_ic_ab_back_material);

        if (colorManager != null) {
            // SRC_ATOP tints the arrow's opaque pixels with the navigation-bar text colour.
            // Without a ColorManager the default indicator stays.
            upArrow.setColorFilter(colorManager.getNavigationBarTextColor(), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
    }

    public boolean useDataBinding(ViewGroup container) {
        return false;
    }

    public void colorizeToolbar() {
        if (DefaultBuildRules.getInstance().shouldColorizeToolbar()) {
            // Colourizing happens only when the build rules ask for it.
            Utils.colorizeToolbar(this);
        }
    }

    public void configureLanguageSupport() {
        // When multi-language is off, English is forced on both the JVM default locale and the
        // base context resources. When it is on, the device locale is left untouched.
        if (!DefaultBuildRules.getInstance().isSupportingMultiLanguage()) {
            Locale myLocale = Locale.ENGLISH;
            Configuration conf = new Configuration(getBaseContext().getResources().getConfiguration());
            conf.setLocale(myLocale);
            Locale.setDefault(myLocale);
            getBaseContext().getResources()
                    .updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    @Override
    public void onReplaceFragment(Fragment fragment, boolean addToBackStack) {
        // Both fragment methods target R.id.fragment, so the subclass layout must contain that
        // container. Replace goes through commitFragment, and add goes through addFragment.
        FragmentUtils.commitFragment(getSupportFragmentManager(), R.id.fragment, fragment,
                addToBackStack);
    }

    @Override
    public void onAddFragment(Fragment fragment, boolean addToBackStack) {
        FragmentUtils.addFragment(getSupportFragmentManager(), R.id.fragment, fragment,
                addToBackStack);
    }

    public void logout() {
        // Local clearing happens right away, after the Azure logout job is queued and the device
        // detach is started. The Azure part continues in the AzureLogoutSuccessEvent handler.
        if (DefaultBuildRules.getInstance().isAzureLoginEnabled()) {
            AzureUserLogoutJob azureUserLogoutJob = new AzureUserLogoutJob();
            BaseApplication.getAppInstance().getJobManager().addJob(azureUserLogoutJob);
        }

        if (DefaultBuildRules.getInstance().isPhillipsBrand()) {
            // The detach is started before clearTokens, while the FCM installation id is still
            // readable.
            detachDevice();
        }

        AuthController.getInstance().clearTokens();
        ((BaseApplication) getApplication()).getFcmController().deinitInBackground();
        getUserController().clearCustomerData();
    }

    public void onEventMainThread(AzureLogoutSuccessEvent event) {
        // A fresh ADAL context is made on each event, with authority validation on (true).
        mAuthContext = new AuthenticationContext(this, "https://login.microsoftonline.com/YOUR_TENANT_ID", true);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
                getApplicationContext());
        // The user id is the one saved by the interactive callback. An empty id skips the silent
        // request entirely.
        String userId = prefs.getString("user_id", "");
        if (!TextUtils.isEmpty(userId)) {
            mAuthContext.acquireTokenSilent("https://graph.windows.net",
                    "YOUR_AZURE_CLIENT_ID",
                    userId,
                    getAuthSilentCallback());

            // The stored id is removed right after the silent request starts, not when it
            // completes.
            StringUtil.removePreference(prefs, "user_id");
        }
    }

    public void onEventMainThread(LogoutErrorEvent event) {
        // Even when logout fails, cookies and local data are cleared, so the device still ends up
        // signed out.
        Log.d(TAG, event.getError().getLocalizedMessage());

        clearCookies();
        clearData();
    }

    private void closeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP brings an existing HomeActivity forward and finishes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private AuthenticationCallback<AuthenticationResult> getAuthSilentCallback() {
        return new AuthenticationCallback<AuthenticationResult>() {
            @Override
            public void onSuccess(AuthenticationResult result) {
                // A null result, an empty token or a non-Succeeded status ends here with only a
                // log.
                if (result == null || TextUtils.isEmpty(result.getAccessToken())
                        || result.getStatus() != AuthenticationResult.AuthenticationStatus.Succeeded) {
                    Log.d(
                            TAG,
                            "Silent acquire token Authentication Result is invalid, retrying with interactive");
                    return;
                }

                // clear the shared prefs
                mAuthContext.getCache().removeAll();

                // clear cookies
                clearCookies();

                // clear data
                clearData();

                // close the activity that was called
                closeActivity();
            }

            @Override
            public void onError(Exception exc) {
                // A null exception is ignored.
                if (exc == null) {
                    return;
                }

                Log.e(TAG, "Authentication failed: " + exc.toString());

                if (exc instanceof AuthenticationException) {
                    final ADALError error = ((AuthenticationException) exc).getCode();
                    // When a refresh needs a prompt that silent mode forbids, code 1 asks the
                    // handler for an Auto-prompt sign-in. Doze mode is only logged, and other ADAL
                    // codes do nothing.
                    if (error == ADALError.AUTH_REFRESH_FAILED_PROMPT_NOT_ALLOWED) {
                        mAcquireTokenHandler.sendEmptyMessage(1);
                    }
                    else if (error == ADALError.NO_NETWORK_CONNECTION_POWER_OPTIMIZATION) {
                        Log.e(TAG, "Device is in doze mode or the app is in standby mode");
                    }
                } else {
                    // An error that is not an AuthenticationException also falls back to the
                    // Auto-prompt sign-in.
                    mAcquireTokenHandler.sendEmptyMessage(1);
                }
            }
        };
    }

    // Interactive callback.
    private AuthenticationCallback<AuthenticationResult> authInteractiveCallback() {
        return new AuthenticationCallback<AuthenticationResult>() {
            @Override
            public void onSuccess(AuthenticationResult result) {
                if (result == null || TextUtils.isEmpty(result.getAccessToken())
                        || result.getStatus() != AuthenticationResult.AuthenticationStatus.Succeeded) {
                    Log.e(TAG, "Authentication Result is invalid");
                    return;
                }
                Log.d(TAG, "Successfully authenticated");

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
                        getApplicationContext());
                // The user id is saved so the next AzureLogoutSuccessEvent can make a silent
                // request for this user.
                prefs.edit().putString("user_id",
                        result.getUserInfo().getUserId()).apply();

                // The token goes to GetBuyerNumbersJob; the flag is then freed for the next
                // sign-in.
                getBuyerNumbers(result.getAccessToken());
                sIntSignInInvoked.set(false);
            }

            @Override
            public void onError(Exception exc) {
                Log.e(TAG, "Authentication failed: " + exc.toString());

                if (exc instanceof AuthenticationException) {
                    final ADALError error = ((AuthenticationException) exc).getCode();
                    if (error == ADALError.AUTH_FAILED_CANCELLED) {
                        Log.e(TAG, "The user cancelled the authorization request");
                    } else if (error == ADALError.AUTH_FAILED_NO_TOKEN) {
                        // sendEmptyMessage only queues code 2 (Always prompt). Its compareAndSet
                        // succeeds only once the flag has been set back to false below.
                        mAcquireTokenHandler.sendEmptyMessage(2);
                    }
                    else if (error == ADALError.NO_NETWORK_CONNECTION_POWER_OPTIMIZATION) {
                        Log.e(TAG, "Device is in doze mode or the app is in standby mode");
                    }
                }

                sIntSignInInvoked.set(false);
            }
        };
    }

    private void detachDevice() {
        DeviceDetachEntry deviceDetachEntry = new DeviceDetachEntry();
        // The FCM installation id is read from the FCM controller's prefs and sent by a background
        // DeviceDetachJob.
        deviceDetachEntry.setInstallationId(getFcmController()
                .prefs.getString("key_installation_id"));

        DeviceDetachJob deviceDetachJob =
                new DeviceDetachJob(deviceDetachEntry);

        BaseApplication.getAppInstance().getJobManager().addJobInBackground(deviceDetachJob);
    }

    public void clearData() {
        // Tokens are always cleared. FCM deinit and customer-data clearing run only when a profile
        // is loaded.
        AuthController.getInstance().clearTokens();

        BaseApplication baseApplication = (BaseApplication) getApplication();
        UserController userController = baseApplication.getUserController();

        if (userController.customerDetails != null) {
            ((BaseApplication) getApplication()).getFcmController().deinitInBackground();
            userController.clearCustomerData();
        }
    }

    public void setStatusBarColor(int color) {
        int Api = android.os.Build.VERSION.SDK_INT;

        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added and FLAG_TRANSLUCENT_STATUS cleared; without
        // both, setStatusBarColor does not take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);

        //Hack icon colour from status bar
        if (Api >= android.os.Build.VERSION_CODES.M) {
            // OR sets the light-status-bar bit for dark icons and AND-NOT clears it, keeping every
            // other visibility bit as read. This runs only on Android M or newer.
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            ColorManager colorManager = BaseApplication.getAppInstance().getBrandingController().getColorManager();

            if (colorManager.isUsingLightStatusBar()) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    private void getBuyerNumbers(String accessToken) {
        BaseApplication.getAppInstance().getJobManager().addJob(
                new GetBuyerNumbersJob(accessToken));
    }

    private void clearCookies() {
        // CookieSyncManager is created before it is used to sync. removeSessionCookie drops
        // session cookies only, so persistent cookies remain.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
    }

    public void showDeviceTimeAlertDialog() {
        // Any earlier dialog is dismissed before the field is replaced, so at most one is showing.
        // The dialog cannot be cancelled; its button opens the date settings through
        // OpenDateSettingsListener.
        if (dateAlertDialog != null) {
            dateAlertDialog.dismiss();
        }

        dateAlertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.dialog_message_date_time_error))
                .setCancelable(false)
                .setPositiveButton(R.string.btnSettings, new OpenDateSettingsListener(this))
                .show();
    }

    public void dismissDeviceTimeAlertDialog() {
        // The field keeps the dismissed dialog, and dismissing it again does nothing.
        if (dateAlertDialog != null) {
            dateAlertDialog.dismiss();
        }
    }
}
