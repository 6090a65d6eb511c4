/*
 * Holds a loading screen until branding data arrives, then hands off to SplashScreenActivity.
 * EventBus is registered only between onResume and onPause, so download and session events are
 * handled only while the screen is in front. On success the branding is initialised, logos are
 * prefetched when stored branding is old or the splash logo file is missing, and App Center starts
 * if a key is configured. A download error turns the bound view model into an error message. A
 * push notification from the launching intent is carried on to the splash screen.
 */
package com.fentazo.auctions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.BrandingDownloadErrorEvent;
import com.fentazo.auctions.automation.BrandingDownloadSuccessEvent;
import com.fentazo.auctions.automation.BrandingResponse;
import com.fentazo.auctions.automation.IconManager;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.databinding.ActivityBrandingBinding;
import com.fentazo.auctions.event.SessionErrorEvent;
import com.fentazo.auctions.svc.node.PushNotification;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import de.greenrobot.event.EventBus;

/**
 * This class is responsible for showing branding loading screen while app
 * downloads new images.
 */
public class BrandingActivity extends AppCompatActivity {
    public static final int REQUEST_CODE  = 0;
    /**
     * Created only for the stacks brand, and used only under the same check.
     */
    public FirebaseAnalytics analytics;

    /**
     * Bound to the layout; each field change must be followed by notifyPropertyChanged with its
     * binding id, or the view keeps its old value.
     */
    public class BrandingViewModel extends BaseObservable {

        public boolean hasError;
        public boolean loading = true;
        public String errorMessage = getString(R.string.init_app);

        // binding property ids: 6 = hasError, 15 = loading, 13 = errorMessage
        public void reset() {

            hasError = false;
            notifyPropertyChanged(6);

            loading = true;
            notifyPropertyChanged(15);

            this.errorMessage = getString(R.string.init_app);
            notifyPropertyChanged(13);

            // Passes the activity as context, and the value true, for the new request.
            BaseApplication.getAppInstance().getUserController().refreshProcessorType(BrandingActivity.this, true);
        }
    }



    public BrandingViewModel viewModel;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((BaseApplication)getApplication()).getBrandingController();


        viewModel = new BrandingViewModel();

        ActivityBrandingBinding binding = (ActivityBrandingBinding) DataBindingUtil.setContentView(this, R.layout.activity_branding);
        binding.setBrandingViewModel(viewModel);

        if(DefaultBuildRules.getInstance().isStacksBrand()){
            analytics = FirebaseAnalytics.getInstance(this);
        }

    }

    public void onEventMainThread(BrandingDownloadSuccessEvent event) {

        BrandingResponse brandingResponse = event.getBrandingResponse();

        final BrandingController brandingController = BaseApplication.getAppInstance().getBrandingController();
        final UserController userController = BaseApplication.getAppInstance().getUserController();

        if (brandingResponse != null) {
            brandingController.init(brandingResponse);
        }

        final IconManager iconManager = brandingController.getIconManager();

        // Starts at once when no response came, or when the branding is not old and the splash
        // logo file exists. Otherwise it prefetches logos first; e.g. an old stored branding
        // always waits for the prefetch.
        if(brandingResponse == null || !brandingController.isBrandingOld(userController.branding)
        && iconManager.getSplashScreenLogoFile().exists()
        ) {

            startSplashScreen();

        } else {
            iconManager.prefetchLogoImages(new IconManager.LogoPrefetchCallback() {
                @Override
                public void onFinish() {
                    startSplashScreen();
                }
            });
        }

        String appCenterAppKey = BaseApplication.getAppInstance().getBrandingController().getConfigurationManager()
                .getAppCenterAppKey();
        // Runs whichever path was taken above, so App Center may start before a prefetch has
        // finished.
        if (appCenterAppKey != null && !TextUtils.isEmpty(appCenterAppKey)) {
            LogUtil.LOGI("Branding activity", "Init App center");
            AppCenter.start(getApplication(), appCenterAppKey, Crashes.class, Analytics.class);
        }
    }


    /**
     * This method is starting Splash screen.
     */
    public final void startSplashScreen() {
        final Intent intent = new Intent(BrandingActivity.this, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The notification is attached once and the field cleared, so a later call does not
        // forward it again.
        if (this.pendingPushNotification != null) {
            intent.putExtra(PushNotification.ARG_NOTIFICATION
                    , this.pendingPushNotification);
            this.pendingPushNotification = null;
        }

        startActivity(intent);
        finish();

        if(DefaultBuildRules.getInstance().isStacksBrand()){
            Bundle params = new Bundle();
            // Sends the view model's current errorMessage, which on a normal success is still the
            // initial string.
            params.putString("BrandingViewModelInfo", viewModel.errorMessage);
            analytics.logEvent("BrandingDownloadSuccessEvent",params);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here stops event delivery while paused; onResume registers again.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, not only the first.
        BaseApplication.getAppInstance().getUserController().refreshProcessorType(BrandingActivity.this, true);
        EventBus.getDefault().register(this);
        Bundle extras = this.getIntent().getExtras();
        // The extra holds the notification as a JSON string; it is parsed into a PushNotification
        // and kept until startSplashScreen forwards it.
        if (extras != null && !TextUtils.isEmpty(extras.getString(PushNotification.ARG_NOTIFICATION))) {
            this.pendingPushNotification = new Gson().fromJson(extras.getString(PushNotification.ARG_NOTIFICATION), PushNotification.class);
        }
    }

    public PushNotification pendingPushNotification;

    public void onEventMainThread(final BrandingDownloadErrorEvent event) {
        // Each field change is followed by its binding id so the layout switches from loading to
        // the error message.
        viewModel.hasError = true;

        viewModel.notifyPropertyChanged(6);

        viewModel.loading = false;
        viewModel.notifyPropertyChanged(15);

        // A network check picks the text: a download failure when a connection exists, a
        // no-internet message when not.
        viewModel.errorMessage = getString(Utils.isNetworkAvailable(this) ? R.string.txt_data_download_fail : R.string.txt_no_internet_connection);
        viewModel.notifyPropertyChanged(13);
        if(DefaultBuildRules.getInstance().isStacksBrand()){
            Bundle params = new Bundle();
            params.putString("BrandingDownloadErrorMessage", event.getError().getLocalizedMessage());
            analytics.logEvent("BrandingDownloadErrorEvent",params);
        }
    }

    public void onEventMainThread(SessionErrorEvent event) {
        UserController userController = ((BaseApplication) getApplication()).getUserController();
        // Customer data and FCM are cleared only when a customer was loaded; tokens are cleared in
        // every case.
        if (userController.customerDetails != null) {

            ((BaseApplication) getApplication()).getFcmController().deinitInBackground();

            userController.clearCustomerData();
        }

        AuthController.getInstance().clearTokens();
    }
}
