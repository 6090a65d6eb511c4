/*
 * Builds the app-wide network client, job queue, caches and controllers once in onCreate and hands
 * them out through getters, both from an instance reached through any Context and from a static
 * reference. onCreate runs the setup in a fixed order: server prefs and AuthController come before
 * the API setup that reads them, and the job manager and object cache come before the controllers
 * that receive them. The user controller is built before the shop initializer that takes it.
 * Activity lifecycle callbacks keep a started-activity count and the current activity, which
 * decide foreground state and when a stored push message is rebroadcast.
 */
package com.fentazo.auctions.util;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.auction.core.controller.ArtistsController;
import app.auction.fcm.AuctionRequestTracker;
import app.auction.fcm.BidRequestTracker;
import app.auction.core.controller.CategoriesController;
import app.auction.fcm.FcmManager;
import app.auction.fcm.LotManager;
import app.auction.core.controller.SearchController;
import shop.cart.ui.BooleanCallbackList;
import app.shop.init.ShopInitializer;
import app.ui.handlers.ExceptionRethrower;
import app.ui.permissions.PermissionRequest;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.fcm.FcmDefaultReceiver;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.api.auctions.AuctionsRetrofitApi;
import com.fentazo.auctions.svc.api.interceptors.AnalyticsInterceptor;
import com.fentazo.auctions.svc.api.interceptors.AuctionsApiCurlInterceptor;
import com.fentazo.auctions.svc.api.interceptors.AuctionsApiRequestInterceptor;
import com.fentazo.auctions.svc.api.interceptors.ErrorInterceptor;
import com.fentazo.auctions.svc.api.timed.TimedAuctionService;
import com.fentazo.auctions.svc.job.GetCurrencyJob;
import com.fentazo.auctions.ui.BrandingActivity;
import com.fentazo.auctions.ui.SplashScreenActivity;
import com.fentazo.auctions.ui.widget.scrollimageswitcher.GlideImageProvider;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.log.CustomLogger;
import com.path.android.jobqueue.network.NetworkUtilImpl;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import timber.log.Timber;

/**
 * Base application
 */

public class BaseApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    public static final int DEFAULT_VALUE = 0;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, passed to initPersistence as the object cache limit.
     */
    private static final int OBJECT_CACHE_SIZE = 10 * 1024 * 1024; //10mb
    /**
     * Assigned in onCreate, so getAppInstance returns null before the application has been
     * created.
     */
    private static BaseApplication sAppInstance;
    private OkHttpClient mClient;
    private AuctionRequestTracker mAuctionController;
    private UserController mUserController;
    private LotManager mLotController;
    private BidRequestTracker mBidController;
    private FcmManager fcmController;
    private ObjectCacheWrapper mObjectCacheManager;
    private AuctionsApiServiceAdapter mAuctionsApiServiceAdapter;
    private JobManager mJobManager;
    private EventBus mLiveSalesEventBus;
    private EventBus mTimedAuctionSocketEventBus;
    private CategoriesController mCategoriesController;
    private ArtistsController mArtistsController;
    private SearchController mSearchController;
    /**
     * Number of activities started but not yet stopped; onActivityStarted raises it and
     * onActivityStopped lowers it.
     */
    private int activityReferences = 0;
    /**
     * Saved when an activity stops, so a stop caused by rotation or another configuration change
     * does not mark the app as backgrounded while the replacement activity is being started.
     */
    private boolean isActivityChangingConfigurations = false;
    private BrandingController mBrandingController;
    private boolean appIsInForeground = false;
    /**
     * Holds the last started activity except splash and branding screens, for which it is set to
     * null.
     */
    private Activity currentActivity;
    private BooleanCallbackList backPressedNotifier;

    private KeyStoreHelper keyStoreHelper;
    private PermissionRequest mPermissionHelper;
    private Auth0Login authLogin;
    private SharedPreferencesHelper sharedPreferences;
    private ShopInitializer shop;

    /**
     * Get instance of the current app
     *
     * @return BaseApplication
     */
    public static BaseApplication get(Context context) {
        // Casts the application context, so it works from any Context of this process, including
        // activities and services.
        return (BaseApplication) context.getApplicationContext();
    }

    /**
     * Get instance of the current app
     *
     * @return BaseApplication
     */
    public static BaseApplication getAppInstance() {
        return sAppInstance;
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The channel id is a fixed string, and notifications posted on API 26+ must name a
            // registered channel to be shown.
            NotificationChannel channel = new NotificationChannel("com.fentazo.auctions.abcauctions", name, importance);

            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // when onCreate needs them.
        MultiDex.install(this);
    }

    /**
     * One-time setup code for the Application.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Registered first so the activity counters are in place before any activity of the app
        // can start.
        registerActivityLifecycleCallbacks(this);

        sAppInstance = this;

        FirebaseAnalytics firebaseAnalytics;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Firebase Analytics
        firebaseAnalytics.setAnalyticsCollectionEnabled(DefaultBuildRules.getInstance().isUsingFirebaseAnalytics());

        // Must run before initApiHandler, which reads the server URL from these prefs for the
        // Retrofit base URL.
        RESTServerPrefs.getInstance().init(this);

        initHelpers(getApplicationContext());

        // Must precede initApiHandler and initControllers, which both call
        // AuthController.getInstance().
        AuthController.init(this);

        initApiHandler();

        initJobManager();

        File cacheDir = getCacheDir();
        // If the object cache throws IOException, the field stays null and that null is what
        // initControllers passes to UserController.
        initPersistence(cacheDir, OBJECT_CACHE_SIZE);

        // Relies on mJobManager and mObjectCacheManager having been set by the two calls above.
        initControllers(this.getApplicationContext(), mJobManager, mObjectCacheManager);

        // The push receiver and the notification channel are only set up on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerDefaultReceiver();
            createNotificationChannel();
        }

        ImageLoaderWrapper.init(this);

        GlideImageProvider.getInstance().init(this);

        // Has to follow initControllers, since it is handed mUserController, which is null before
        // then.
        shop = new ShopInitializer(mUserController);

        backPressedNotifier = new BooleanCallbackList();
        // Created here, after the controllers; onActivityStarted reads it for a pending push
        // message.
        sharedPreferences = SharedPreferencesHelper.create(this.getApplicationContext(), "push_notification_data_message");
    }

    /**
     * StrictMode penalties here only write to the log, so disk, network, leaked activity, SQLite
     * and closable violations are reported without crashing the app.
     */
    private void initDeveloperMode() {
        Timber.i("INIT DEVELOPER MODE -------------------------------");

        //strict mode settings
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
            .detectActivityLeaks()
            .detectLeakedSqlLiteObjects()
            .detectLeakedClosableObjects()
            .penaltyLog()
            .build());
    }

    private void initHelpers(Context context) {
        mPermissionHelper = new PermissionRequest(context);
        keyStoreHelper = KeyStoreHelper.getInstance(context);
    }

    private void initApiHandler() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Full request and response bodies are logged only when the app is built debuggable;
        // otherwise logging is off.
        HttpLoggingInterceptor.Level logLevel = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;

        // set your desired log level
        logging.setLevel(logLevel);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        File httpCacheDirectory = this.getCacheDir();
        JsonParser jsonParser = JsonParser.getInstance();

        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        Timber.d("initializing HttpCache %s : %d bytes", httpCacheDirectory.getPath(), cacheSize);
        // OkHttp caches responses on disk in the app cache directory, up to 10 MiB.
        builder.cache(new Cache(httpCacheDirectory, cacheSize));

        // OkHttp calls application interceptors in the order they were added, so logging, curl
        // output, error handling and analytics all see the request after this interceptor has
        // handled it, and responses pass back through them in reverse order.
        builder.addInterceptor(new AuctionsApiRequestInterceptor());
        builder.addInterceptor(logging);
        builder.addInterceptor(new AuctionsApiCurlInterceptor());
        builder.addInterceptor(new ErrorInterceptor(jsonParser));
        builder.addInterceptor(new AnalyticsInterceptor());

        // All three timeouts are 60 seconds, which suits slow uploads and slow server responses.
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);

        // This single client is shared by both Retrofit instances and the service adapter, so they
        // use the same cache, connection pool and interceptors.
        mClient = builder.build();

        // Retrofit uses the first converter factory that accepts a type, so String and primitive
        // bodies go to the scalars converter and all other types go to Gson.
        AuctionsRetrofitApi retrofitApi = new Retrofit.Builder()
                .baseUrl(RESTServerPrefs.getInstance().getServerURL())
                .client(mClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(jsonParser.getGsonConverterFactory())
                .build()
                .create(AuctionsRetrofitApi.class);

        // Same API interface and client, but with the KYC upload URL from the build rules as its
        // base URL.
        AuctionsRetrofitApi kycRetrofitApi = new Retrofit.Builder()
                .baseUrl(DefaultBuildRules.getInstance().getKycUploadUrl())
                .client(mClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(jsonParser.getGsonConverterFactory())
                .build()
                .create(AuctionsRetrofitApi.class);

        mAuctionsApiServiceAdapter = new AuctionsApiServiceAdapter(mClient,
                retrofitApi, kycRetrofitApi, AuthController.getInstance());
    }

    private void initJobManager() {
        Context applicationContext = getApplicationContext();
        Configuration.Builder configuration = new Configuration.Builder(applicationContext);
        // Job queue logging goes to the app logger under its own tag
        configuration.customLogger(new CustomLogger() {
            private static final String LOGGER_TAG = "JobMgr";

            @Override
            public void d(String message, Object... args) {
                Timber.tag(LOGGER_TAG).d(message, args);
            }

            @Override
            public void e(Throwable throwable, String message, Object... args) {
                Timber.tag(LOGGER_TAG).e(throwable, message, args);
            }

            @Override
            public void e(String message, Object... args) {
                Timber.tag(LOGGER_TAG).e(null, message, args);
            }

            @Override
            public boolean isDebugEnabled() {
                return false;
            }
        });
        // Keeps between one and three consumer threads, adds roughly one consumer for every three
        // queued jobs, and lets an idle consumer exit after 60 seconds.
        configuration.minConsumerCount(1);
        configuration.maxConsumerCount(3);
        configuration.loadFactor(3);
        configuration.consumerKeepAlive(60);
        configuration.queueFactory(new JobManager.DefaultQueueFactory());
        // Lets the queue check connectivity, so jobs that need the network can wait until a
        // connection is available.
        configuration.networkUtil(new NetworkUtilImpl(applicationContext));
        mJobManager = new JobManager(this, configuration.build());
    }

    private void initControllers(Context context, JobManager jobManager, ObjectCacheWrapper objectCacheManager) {
        mUserController = new UserController(context, jobManager, objectCacheManager);
        // User details are refreshed at startup only for a registered user.
        if (AuthController.getInstance().isRegistered()) {
            mUserController.refreshUserDetails();
        }

        // Uses the same JobManager that was passed in, so the currency fetch is queued at startup
        // whatever the login state.
        mUserController.jobManager.addJobInBackground(new GetCurrencyJob());

        // Each of these controllers gets the one shared JobManager, so all their jobs run on the
        // same queue and consumer threads.
        mAuctionController = new AuctionRequestTracker(jobManager);
        mLotController = new LotManager(jobManager);
        mBidController = new BidRequestTracker(jobManager);
        fcmController = new FcmManager(getApplicationContext(), jobManager);
        mCategoriesController = new CategoriesController(jobManager);
        mArtistsController = new ArtistsController(jobManager);
        mSearchController = new SearchController(jobManager);
        mBrandingController = new BrandingController(this);
        authLogin = new Auth0Login(this);
    }

    private void initPersistence(File cacheDir, int maxCacheSize) {
        try {
            // The cacheDir parameter is not passed on; the wrapper gets the application and the
            // size limit.
            mObjectCacheManager = new ObjectCacheWrapper(this, maxCacheSize);
        } catch (IOException e) {
            Timber.e(e, "Failed to initialize ObjectCache.");
        }
    }

    public AuctionsApiServiceAdapter getApiService() {
        return mAuctionsApiServiceAdapter;
    }

    public ImageLoaderWrapper getImageLoader() {
        return ImageLoaderWrapper.getImageLoader();
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    public AuctionRequestTracker getAuctionController() {
        return mAuctionController;
    }

    public UserController getUserController() {
        return mUserController;
    }

    public LotManager getLotController() {
        return mLotController;
    }

    public BidRequestTracker getBidController() {
        return mBidController;
    }

    public FcmManager getFcmController() {
        return fcmController;
    }

    public ObjectCacheWrapper getObjectCacheManager() {
        return mObjectCacheManager;
    }

    public EventBus getLiveSalesEventBus() {
        // Created on first use and kept apart from the default bus, so live-sale subscribers do
        // not receive events posted to the timed auction socket bus.
        if (mLiveSalesEventBus == null) {
            Timber.d("Initializing LiveSales:EventBus");
            mLiveSalesEventBus = new EventBus();
        }

        return mLiveSalesEventBus;
    }

    public EventBus getTimedAuctionSocketEventBus() {
        if (mTimedAuctionSocketEventBus == null) {
            Timber.d("Initializing TimedAuctionSocket:EventBus");
            mTimedAuctionSocketEventBus = new EventBus();
        }

        return mTimedAuctionSocketEventBus;
    }

    public void showPushDataMessageDialog(String message) {
        // A null or empty message sends nothing; otherwise only receivers registered with
        // LocalBroadcastManager for this action get the message extra.
        if (!TextUtils.isEmpty(message)) {
            Intent intent = new Intent();
            intent.setAction("data_push_notification_event");
            intent.putExtra("message", message);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
    }

    public void killTimedSocketService() {
        // The started flag is cleared before stopService, so a later
        // startTimedSocketServiceIfNeeded can start the service again.
        if (TimedResponseCache.getInstance().isServiceStarted()) {
            TimedResponseCache.getInstance().setServiceStarted(false);
            Intent liveAuctionService = new Intent(this, TimedAuctionService.class);
            stopService(liveAuctionService);
        }
    }

    public void startTimedSocketServiceIfNeeded() {
        UserController userController = this.getUserController();
        // The stored "timedSocket" value wins, and pendingToken is the fallback both when the key
        // is absent and when the lookup returns null.
        String pendingUrl = Prefs.get(this)
                .getString("timedSocket", userController.pendingToken);

        if (pendingUrl == null) {
            pendingUrl = userController.pendingToken;
        }
        Timber.d("Timed Websocket url: %s", pendingUrl);

        // Only logs; the check below prevents the start when the URL is empty.
        if (TextUtils.isEmpty(pendingUrl)) {
            Timber.d("No websocket url, TimedAuctionService will not start");
        }

        // Starts only once: the flag is set before startService, so repeated calls do nothing
        // while the service is marked as started.
        if (!TextUtils.isEmpty(pendingUrl) && !TimedResponseCache.getInstance().isServiceStarted()) {
            Timber.d("Starting TimedAuctionService");
            TimedResponseCache.getInstance().setServiceStarted(true);
            Intent timedAuctionService = new Intent(this, TimedAuctionService.class);
            timedAuctionService.putExtra(TimedAuctionService.EXTRA_URL, pendingUrl);
            try {
                startService(timedAuctionService);
            } catch (IllegalStateException ise) {
                TimedResponseCache.getInstance().setServiceStarted(false);
                Intent timedAuctionIntent = new Intent(this, BrandingActivity.class);
                timedAuctionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(timedAuctionIntent);
            }

        }
    }

    public CategoriesController getCategoriesController() {
        return mCategoriesController;
    }

    public ArtistsController getArtistsController() {
        return mArtistsController;
    }

    public SearchController getSearchController() {
        return mSearchController;
    }

    public JobManager getJobManager() {
        return mJobManager;
    }

    public SharedPreferencesHelper getSharedPreferences() {
        return sharedPreferences;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        activityReferences++;
        // Only the first start marks the app as foreground; a start that follows a configuration
        // change keeps the state it already had.
        if (activityReferences == 1 && !isActivityChangingConfigurations) {
            appIsInForeground = true;
        }

        // Splash and branding screens are not tracked as the current activity
        if (activity.getClass().equals(BrandingActivity.class)
                || activity.getClass().equals(SplashScreenActivity.class)) {
            currentActivity = null;
        } else {
            currentActivity = activity;
            if (isAppInForeground()) {

                // The key is not removed here, so the stored message is broadcast again on each
                // tracked activity start for as long as it stays in preferences.
                if (sharedPreferences.contains("push_message")) {
                    showPushDataMessageDialog(sharedPreferences.getString("push_message"));
                }
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Read before the decrement, so a rotation that briefly drops the count to 0 does not
        // clear appIsInForeground.
        isActivityChangingConfigurations = activity.isChangingConfigurations();
        activityReferences--;
        if (activityReferences == 0 && !isActivityChangingConfigurations) {
            appIsInForeground = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    public boolean isAppInForeground() {
        // Stays false while only the splash or branding screen is showing, even when the app is
        // visible.
        return appIsInForeground && currentActivity != null;
    }

    public BrandingController getBrandingController() {
        return mBrandingController;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onEvent(SubscriberExceptionEvent event) {
        // new Handler() binds to the calling thread's Looper, so the rethrow runs after the bus's
        // dispatch finishes and needs a thread that has a Looper.
        new Handler().post(new ExceptionRethrower(event));
    }

    public final ShopInitializer getShop() {
        return this.shop;
    }

    public final PermissionRequest getPermissionHelper() {
        return mPermissionHelper;
    }

    public final KeyStoreHelper getKeyStoreHelper() {
        return keyStoreHelper;
    }

    public BooleanCallbackList getBackPressedNotifier() {
        return backPressedNotifier;
    }

    private void registerDefaultReceiver() {
        // Not exported, so only broadcasts from inside this app with this action reach
        // FcmDefaultReceiver.
        IntentFilter intentFilter = new IntentFilter("com.fentazo.auctions.abcauctions.PushNotification");
        FcmDefaultReceiver fcmDefaultReceiver = new FcmDefaultReceiver();
        registerReceiver(fcmDefaultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public final Auth0Login getAuthLogin() {
        return authLogin;
    }
}
