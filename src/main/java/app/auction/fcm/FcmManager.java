/*
 * Keeps the push-messaging token and a "registered on server" flag in a preferences file named
 * "sp_fcm", and uses them to get the device registered with the server. initialize sets up
 * Firebase and starts listening for connectivity broadcasts. When the network comes back, a token
 * is stored and the flag is false, registerDevice queues a DeviceRegistrationJob carrying the
 * token and the installation id. The DeviceRegistered and DeviceRegistrationFailed events,
 * received through the default EventBus, set the flag, so retries stop after a success.
 * deinitInBackground reverses this: it unregisters the receiver, clears the flag and token, and
 * hands the rest to FcmDeinitTask on a new thread.
 */
package app.auction.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.fcm.DeviceRegistered;
import com.fentazo.auctions.fcm.DeviceRegistrationFailed;
import com.fentazo.auctions.svc.node.DeviceEntry;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.Installation;
import com.fentazo.auctions.util.SharedPreferencesHelper;
import com.fentazo.auctions.util.Utils;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.path.android.jobqueue.JobManager;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import app.device.DeviceRegistrationJob;

public class FcmManager {
    private static final String TAG = "FCM";

    public final Context context;
    public final SharedPreferencesHelper prefs;
    public final JobManager jobManager;
    /**
     * Matches connectivity broadcasts; the receiver is registered with this filter in initialize
     * and unregistered in deinitInBackground.
     */
    public final IntentFilter connectivityFilter
            = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

    /**
     * Handles network connectivity changes. If network connection becomes available and a token
     * exists, the device is registered on the server unless it already is.
     */
    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            log(FcmManager.this, "Network state changed");
            if (Utils.isNetworkAvailable(context)) {
                log(FcmManager.this, "Network available");
                if (hasToken()) {
                    boolean deviceRegistered = prefs.getBool(KEY_DEVICE_REGISTERED);
                    Log.d(TAG, String.format("Device registered on server: %s", (deviceRegistered ? "yes" : "no")));
                    if (!deviceRegistered) {
                        // The flag only becomes true when DeviceRegistered arrives, so another
                        // network-available broadcast before then queues another registration job.
                        registerDevice(getToken());
                    }
                }
            } else {
                log(FcmManager.this, "Network unavailable");
            }
        }
    };

    public FcmManager(Context context, JobManager jobManager) {
        this.jobManager = jobManager;
        this.context = context;
        // Holds the token, the registered flag and the installation id recorded on success, under
        // the keys declared at the end of the class.
        prefs = SharedPreferencesHelper.create(context, "sp_fcm");
        // Registering here is what routes the registration result events to the onEventMainThread
        // handlers below.
        EventBus.getDefault().register(this);
    }

    /**
     * Initializes Firebase Cloud Messaging SDK, creating the default FirebaseApp if none exists,
     * and registers the connectivity receiver.
     */
    public final void initialize() {
        Log.d(TAG, "Initializing");
        // The receiver is registered before the checks below, so it stays registered even if one
        // of them throws.
        context.registerReceiver(connectivityReceiver, connectivityFilter);
        // An empty app id or API key makes checkNotEmpty throw and stops initialization; the
        // sender id and project id are not checked.
        String applicationId = Preconditions.checkNotEmpty(context.getString(R.string.google_app_id), "ApplicationId must be set.");
        String apiKey = Preconditions.checkNotEmpty(context.getString(R.string.google_api_key), "ApiKey must be set.");
        String gcmSenderId = context.getString(R.string.gcm_defaultSenderId);
        String projectId = context.getString(R.string.project_id);
        FirebaseOptions options = new FirebaseOptions.Builder().setApplicationId(applicationId).setApiKey(apiKey)
                .setGcmSenderId(gcmSenderId).setProjectId(projectId).build();
        // "[DEFAULT]" is the name Firebase gives the default app; initializing a second app with
        // that name throws IllegalStateException, so the scan decides whether to create one.
        boolean hasDefaultApp = false;
        for (FirebaseApp app : FirebaseApp.getApps(context)) {
            if (app.getName().equals("[DEFAULT]")) {
                hasDefaultApp = true;
            }
        }
        if (!hasDefaultApp) {
            FirebaseApp.initializeApp(context, options);
        }
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
    }

    /**
     * Initiates FCM (Firebase Cloud Messaging) deinitialization and unregisters
     * connectivity receiver.
     * Deinitialization is performed in background thread.
     */
    public final void deinitInBackground() {
        // With anonymous push notifications in use, nothing is torn down: the receiver, token and
        // flag all stay in place.
        if (!DefaultBuildRules.getInstance().isUsingAnonymousPushNotifications()) {
            Log.d(TAG, "Deinitializing");
            try {
                // unregisterReceiver throws if the receiver was never registered, for example when
                // deinitialization runs before initialize or runs twice.
                context.unregisterReceiver(connectivityReceiver);
            } catch (Exception e) {
                Log.d(TAG, "Network receiver not registered.");
            }
            try {
                // getInstance throws IllegalStateException when no default Firebase app exists,
                // for example when initialize never ran.
                FirebaseMessaging.getInstance().setAutoInitEnabled(false);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            // Clearing the flag and token first makes hasToken return false at once, before the
            // background task has done anything.
            setDeviceRegistered(false);
            prefs.remove(KEY_TOKEN);
            new Thread(new FcmDeinitTask(this)).start();
        }
    }

    /**
     * Calls the server API to register the device with a push notifications token.
     *
     * @param token TOKEN used to send push notifications to the device.
     */
    public final void registerDevice(String token) {
        Log.d(TAG, "Registering device");
        // The same installation id is stored under KEY_IMEI when the server reports success.
        String imei = Installation.id(context);
        DeviceEntry deviceEntry = new DeviceEntry(token, imei);
        jobManager.addJobInBackground(new DeviceRegistrationJob(deviceEntry));
    }

    public final void setDeviceRegistered(boolean v) {
        prefs.putBool(KEY_DEVICE_REGISTERED, v);
    }

    public String getToken() {
        return prefs.getString(KEY_TOKEN);
    }

    public boolean hasToken() {
        // Only checks that the key is present, so a stored empty string still counts as a token.
        boolean hasToken = prefs.contains(KEY_TOKEN);
        Log.d(TAG, String.format("Has token: %s", (hasToken ? "yes" : "no")));
        return hasToken;
    }

    public void onEventMainThread(DeviceRegistered event) {
        Log.d(TAG, "Device registered");
        setDeviceRegistered(true);
        // Records which installation id the server registration belongs to.
        String imeiEs = Installation.id(context);
        prefs.putString(KEY_IMEI, imeiEs);
    }

    public void onEventMainThread(DeviceRegistrationFailed event) {
        Log.d(TAG, "Device registration failed");
        // Leaving the flag false lets the next network-available broadcast try registration again.
        setDeviceRegistered(false);
    }

    public static void log(FcmManager o, String message) {
        Objects.requireNonNull(o);
        Log.d(TAG, message);
    }

    // -----------------------------------------------------------------------------------
    static final String KEY_DEVICE_REGISTERED = "key_device_registered";
    static final String KEY_IMEI = "key_installation_id";
    static final String KEY_TOKEN = "key_token";
}
