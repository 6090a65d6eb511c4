/*
 * Shows the branded splash screen and decides whether startup must first renew the stored login.
 * onCreate binds the branding managers to the layout, may start crash reporting, reads an optional
 * push notification from the intent extras, rebuilds the processed app images when needed and
 * starts push-token handling according to the build rules. It then either queues a background
 * re-login job or schedules navigation directly; after a re-login the LoginSuccessEvent or
 * LoginErrorEvent handler schedules navigation. Event handlers run only between onResume and
 * onPause, when the activity is registered on the EventBus. All delayed work goes through one
 * Handler, so onDestroy can cancel it in a single call.
 */
package com.fentazo.auctions.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import app.callbacks.SplashStartRunnable;
import app.callbacks.SentryConfigurator;
import app.callbacks.SentryTagCallback;
import app.callbacks.SplashNavigationRunnable;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.Configurations;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.databinding.ActivitySplashscreenBinding;
import com.fentazo.auctions.event.LoginErrorEvent;
import com.fentazo.auctions.event.LoginSuccessEvent;
import com.fentazo.auctions.event.SessionErrorEvent;
import com.fentazo.auctions.event.TenantResponseEvent;
import com.fentazo.auctions.svc.job.user.UserLoginJob;
import com.fentazo.auctions.svc.node.PushNotification;
import com.fentazo.auctions.svc.node.TenantResponse;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.ProcessedAppImageCache;

import de.greenrobot.event.EventBus;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroid;

import java.io.File;

public class SplashScreenActivity extends Activity
{
    public static final String TAG = SplashScreenActivity.class.getSimpleName();
    /**
     * Created when the activity is constructed, so it posts to the main thread; both delayed
     * runnables use it, which lets onDestroy cancel them together.
     */
    public Handler mHandler = new Handler();
    /**
     * Set only when the launch intent carries extras; otherwise it stays null.
     */
    public PushNotification pushNotification;
    public AuthController authController = AuthController.getInstance();

    /**
     * Navigation is always posted 2000 ms later rather than run at once. It is reached from three
     * places: onCreate when no re-login is needed, and each of the two login result handlers.
     */
    public final void proceedToNextActivity()
    {
        LogUtil.LOGD(TAG, "ProceedToNextActivity()");

        mHandler.postDelayed(new SplashNavigationRunnable(this), 2000L);
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initialize analytics instance
        AnalyticsUtils.init(this);

        BrandingController controller =  BaseApplication.getAppInstance().getBrandingController();
        final ActivitySplashscreenBinding binding  = DataBindingUtil.setContentView(
                this,
                R.layout.activity_splashscreen);

        binding.setIconManager(controller.getIconManager());
        binding.setColorManager(controller.getColorManager());
        binding.setConfigurationManager(controller.getConfigurationManager());

        // Crash reporting starts only when the build rules enable it, and the scope tags are
        // applied after init.
        if (DefaultBuildRules.getInstance().isCrashReportingEnabled()) {
            SentryAndroid.init(this, SentryConfigurator.instance);
            Sentry.configureScope(new SentryTagCallback(this));
        }

        final ImageView splashLogo = (ImageView) findViewById(R.id.imgLogo);
        splashLogo.setImageResource(R.drawable.full_app_logo);

        final Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            pushNotification = extras.getParcelable(PushNotification.ARG_NOTIFICATION);
        }

        // Posted on every launch, whichever login path is taken below, so it may be pending at the
        // same time as the navigation runnable.
        mHandler.postDelayed(new SplashStartRunnable(this), 2000L);
        final File appImageFile = ProcessedAppImageCache.getProcessedImageFile(this, 1);
        // Only image 1 is checked. If it is missing or empty (length 0), both image 1 and image 2
        // are processed, so image 2 is rebuilt only together with image 1.
        if (!appImageFile.exists() || (appImageFile.length() <= 0) )
        {
            ProcessedAppImageCache.processAppImage(this, 1);
            ProcessedAppImageCache.processAppImage(this, 2);
        }
        View brandingImage = findViewById(R.id.imgBranding);
        if (!DefaultBuildRules.getInstance().isApplicationBrandedWithFentaZoLogo()) {
            brandingImage.setVisibility(View.GONE);
        }

        // With anonymous push, the controller is initialized only if it has no token yet;
        // otherwise it is initialized only for a registered user.
        if (DefaultBuildRules.getInstance().isUsingAnonymousPushNotifications()) {
            if (!((BaseApplication) getApplication()).getFcmController().hasToken()) {
                ((BaseApplication) getApplication()).getFcmController().initialize();
            }
        } else {
            if (AuthController.getInstance().isRegistered()) {
                ((BaseApplication) getApplication()).getFcmController().initialize();
            }
        }

        LogUtil.LOGD(TAG, "CheckTokenAndAppVersion");

        // Auto re-login runs only when the token needs refreshing and Auth0 login is off. Push is
        // de-initialized first, the stored user and password go to a background job, and
        // navigation waits for the login result event.
        if (AuthController.getInstance().shouldRefreshToken() &&
                !DefaultBuildRules.getInstance().isFeatureAuth0Login())
        {
            LogUtil.LOGD(TAG, "Auto re-login");

            ((BaseApplication) getApplication()).getFcmController().deinitInBackground();
            final UserLoginJob job = new UserLoginJob(AuthController.getInstance().getUser(), AuthController.getInstance().getPassword());
            BaseApplication.getAppInstance().getJobManager().addJobInBackground(job);
        }
        else
        {
            proceedToNextActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable and message, so neither delayed runnable can
        // fire on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(TenantResponseEvent event)
    {
        TenantResponse response = event.response;

        // The processor type from the tenant response is stored in the user controller.
        BaseApplication.getAppInstance().getUserController().setProcessorType(this, response.getPaymentProcessor());
        boolean useBrandAutomationConfig = DefaultBuildRules.getInstance().useBrandAutomationConfig();
        // Static pages are automated only when all three flags are true: the build uses brand
        // automation config, the tenant enables branding automation, and brand static pages are
        // on.
        authController.setAutomatedStaticPages(useBrandAutomationConfig && response.isBrandingAutomationEnabled() && DefaultBuildRules.getInstance().isUsingBrandStaticPages());

        Configurations configuration = BaseApplication.getAppInstance().getBrandingController().getConfigurationManager().getConfigurations();

        // The configurations can be null; only when present is the client base URL string saved as
        // the brand name.
        if(configuration != null) {
            String brandName = configuration.getClientBaseUrlString();
            authController.saveBrandName(brandName);
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Must stay paired with the register call in onResume, so registration happens once per
        // foreground period.
        EventBus.getDefault().unregister(this);
    }


    @Override public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        BaseApplication.getAppInstance().getUserController().refreshProcessorType(this, true);
        BaseApplication.getAppInstance().startTimedSocketServiceIfNeeded();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(SessionErrorEvent event)
    {
        // Customer data and push are torn down only when customer details are loaded; tokens are
        // cleared in every case. This handler does not navigate.
        final UserController userController = ((BaseApplication) getApplication()).getUserController();

        if (userController.customerDetails != null)
        {
            ((BaseApplication) getApplication()).getFcmController().deinitInBackground();
            userController.clearCustomerData();
        }

        AuthController.getInstance().clearTokens();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final LoginSuccessEvent event)
    {
        LogUtil.LOGD(TAG, "Auto re-login successful");
        proceedToNextActivity();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final LoginErrorEvent event)
    {
        LogUtil.LOGD(TAG, "Auto re-login failed, cause: " + event.toString());
        // Tokens are cleared and navigation still proceeds, so a failed re-login does not hold up
        // startup.
        AuthController.getInstance().clearTokens();
        proceedToNextActivity();
    }
}
