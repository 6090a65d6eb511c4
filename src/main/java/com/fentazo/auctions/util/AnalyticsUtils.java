/*
 * Sends screen views and events to a Google Analytics tracker named "client" and, when the build
 * rules turn it on, to Firebase Analytics, through one lazily created shared instance. The
 * constructor reads the GA key from the branding configuration. With no key it builds no tracker
 * and skips every GA send, while Firebase calls depend only on the build-rule flag. trackEvent is
 * the central path: the named track helpers call it with fixed category, action and label strings.
 * It also writes the screen name into the tracker's own params, where it stays until the next
 * event.
 */
package com.fentazo.auctions.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.fentazo.auctions.automation.ConfigurationManager;
import com.google.analytics.tracking.android.GAUsage;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for GA analytics
 */
public final class AnalyticsUtils {

    public static final String TAG = "AnalyticsUtils";

    /**
     * Stays null when no GA key was configured; every GA send checks it first, so GA silently does
     * nothing in that case.
     */
    private Tracker tracker;

    /**
     * Set only when the Firebase build rule is on; trackView and trackEvent use it under the same
     * check, so they expect that flag not to change after construction.
     */
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Created by whichever of getInstance or init runs first, with no locking; any later init call
     * keeps the existing instance and ignores its context.
     */
    private static AnalyticsUtils sInstance;

    public static AnalyticsUtils getInstance() {
        if (sInstance == null) {
            // Falls back to the application context from BaseApplication when init was never
            // called.
            sInstance = new AnalyticsUtils(BaseApplication.getAppInstance().getApplicationContext());
        }
        return sInstance;
    }

    public static void init(Context context) {
        if (sInstance == null) {
            sInstance = new AnalyticsUtils(context);
        }
    }

    private AnalyticsUtils(Context context) {
        ConfigurationManager manager = BaseApplication.getAppInstance().getBrandingController().getConfigurationManager();
        // A null configuration manager gives an empty key, which takes the same path as a missing
        // key: no tracker.
        String googleAnalyticsId = manager != null
                ? manager.getGoogleAnalyticsKey()
                : "";

        if (DefaultBuildRules.getInstance().isUsingFirebaseAnalytics()) {
            // Obtain the FirebaseAnalytics instance.
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        if (!TextUtils.isEmpty(googleAnalyticsId)) {
            // GoogleAnalytics is a process-wide object, so it is built from the application
            // context rather than the context passed in.
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context.getApplicationContext());
            Tracker clientTracker;
            GAUsage usage;
            // The trackers map and defaultTracker live on the shared GoogleAnalytics object, so
            // they are read and written under its lock.
            synchronized (analytics) {
                if (TextUtils.isEmpty("client")) {
                    throw new IllegalArgumentException("Tracker name cannot be empty");
                }
                // Reuse the "client" tracker if one was already created
                clientTracker = analytics.trackers.get("client");
                // The tracker is created and registered once; if some other default already exists
                // it is left in place.
                if (clientTracker == null) {
                    clientTracker = new Tracker("client", googleAnalyticsId, analytics);
                    analytics.trackers.put("client", clientTracker);
                    if (analytics.defaultTracker == null) {
                        analytics.defaultTracker = clientTracker;
                    }
                }
                // "&tid" is rewritten on every construction, so a reused "client" tracker also
                // sends to the current key.
                if (!TextUtils.isEmpty(googleAnalyticsId)) {
                    GAUsage.INSTANCE.setUsage(GAUsage.Field.SET);
                    if (googleAnalyticsId == null) {
                        clientTracker.params.remove("&tid");
                    } else {
                        clientTracker.params.put("&tid", googleAnalyticsId);
                    }
                }
                usage = GAUsage.INSTANCE;
                usage.setUsage(GAUsage.Field.GET_TRACKER);
            }
            tracker = clientTracker;
            // Disable dry run so hits are actually sent
            usage.setUsage(GAUsage.Field.SET_DRY_RUN);
            // Sends are made real here, after the tracker is stored, for every hit sent through
            // this GoogleAnalytics object.
            analytics.dryRun = false;
        }
    }

    /**
     * Method used to track screen views
     */
    public void trackView(String screenName) {
        // A null screen name sends nothing to either service. Here "&cd" goes only into this hit's
        // map, unlike trackEvent, which stores it on the tracker.
        if (tracker != null && screenName != null) {
            GAUsage.INSTANCE.setUsage(GAUsage.Field.CONSTRUCT_APP_VIEW);
            Map<String, String> params = new HashMap<>();
            GAUsage.INSTANCE.setUsage(GAUsage.Field.MAP_BUILDER_SET);
            params.put("&t", "appview");
            GAUsage.INSTANCE.setUsage(GAUsage.Field.MAP_BUILDER_SET);
            params.put("&cd", screenName);
            // The tracker receives a copy, so the local map is not shared with it.
            tracker.send(new HashMap<>(params));
        }
        if (screenName != null && DefaultBuildRules.getInstance().isUsingFirebaseAnalytics()) {
            firebaseAnalytics.setCurrentScreen(null, screenName, null);
        }
    }

    /**
     * Method used to track events without a screen name
     */
    public void trackEvent(String category, String action, String label, Long value) {
        // Passing null as the screen name makes trackEvent remove any "&cd" left on the tracker by
        // an earlier call.
        trackEvent(null, category, action, label, value);
    }

    /**
     * Method used to track screen views plus events.
     */
    public void trackEvent(String screenName, String category, String action, String label, Long value) {
        if (tracker != null) {
            GAUsage usage = GAUsage.INSTANCE;
            usage.setUsage(GAUsage.Field.SET);
            // "&cd" is written to tracker.params rather than to this hit's map, so the value stays
            // there after the call. A null name removes it instead of keeping the last one.
            if (screenName == null) {
                tracker.params.remove("&cd");
            } else {
                tracker.params.put("&cd", screenName);
            }
            usage.setUsage(GAUsage.Field.CONSTRUCT_EVENT);
            Map<String, String> params = new HashMap<>();
            GAUsage.Field field = GAUsage.Field.MAP_BUILDER_SET;
            usage.setUsage(field);
            params.put("&t", "event");
            usage.setUsage(field);
            params.put("&ec", category);
            usage.setUsage(field);
            params.put("&ea", action);
            usage.setUsage(field);
            params.put("&el", label);
            // The value becomes a decimal string, so 5L gives "5". A null value puts a null "&ev"
            // into the map.
            String eventValue = value == null ? null : Long.toString(value.longValue());
            usage.setUsage(field);
            params.put("&ev", eventValue);
            tracker.send(new HashMap<>(params));
        }
        // Firebase gets one "select_content" event: the action goes in ITEM_LOCATION_ID, the label
        // in ITEM_NAME and the category in ITEM_CATEGORY. The numeric value is not sent, and a
        // null screen name leaves the current Firebase screen as it was.
        if (DefaultBuildRules.getInstance().isUsingFirebaseAnalytics()) {
            String contentType = "select_content";
            if (screenName != null) {
                firebaseAnalytics.setCurrentScreen(null, screenName, null);
            }
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_LOCATION_ID, action);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, label);
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
            firebaseAnalytics.logEvent(contentType, bundle);
        }
    }

    public void activityStarts(Activity activity) {
    }

    public void activityStops(Activity activity) {
    }

    /**
     * Property keys and values for the JSON objects built by the helper methods below.
     */
    private static final String PROPERTY_PLATFORM = "platform";
    private static final String PROPERTY_DATE_REGISTRATION = "dateRegistration";
    private static final String PROPERTY_PLATFORM_ANDROID = "android";

    public static final String PROPERTY_USER_TYPE = "userType";
    public static final String PROPERTY_REGISTRATION_GENERIC_USER = "email";

    // Categories
    public static final String CATEGORY_API = "API";
    public static final String CATEGORY_APP = "App";
    public static final String CATEGORY_UI = "UI";
    public static final String CATEGORY_USER_ACTION = "UserAction";
    public static final String CATEGORY_AUCTION_EVENT = "AuctionEvent";

    // Actions
    public static final String ACTION_VIEW = "View";
    public static final String ACTION_NAV_MENU = "NavigationMenu";
    public static final String ACTION_ACTIONBAR = "ActionBar";
    public static final String ACTION_BUTTON_CLICK = "ButtonClick";
    public static final String ACTION_API_EVENT = "APIEvent";
    public static final String ACTION_ITEM_DETAILS = "ItemDetails";
    public static final String ACTION_USER_EVENT = "UserEvent";
    public static final String ACTION_SHARE_CLICK = "ShareClick";
    public static final String ACTION_CONSIGNMENT = "Consignment";

    /**
     * Same string as ACTION_ITEM_DETAILS, so GA cannot tell events sent with either constant
     * apart.
     */
    public static final String ACTION_AUCTION_DETAILS = "ItemDetails";
    public static final String ACTION_LIVE_ROOM = "LiveRoom";
    public static final String ACTION_ADD_TO_CALENDAR = "AddToCalendar";

    /**
     * The GA event is always App / UserEvent / RegisterViaEmail with no value, whatever userType
     * is. Like every helper here, it clears the stored screen name.
     */
    public void trackRegistration(String userType) {
        JSONObject json = new JSONObject();
        try {
            json.put(PROPERTY_DATE_REGISTRATION, new Date());
            json.put(PROPERTY_USER_TYPE, userType);
            json.put(PROPERTY_PLATFORM, PROPERTY_PLATFORM_ANDROID);
        } catch (JSONException e) {
            // should never happen
        }
        // Only fixed strings reach trackEvent; the JSON object built above is not part of the hit.
        trackEvent(CATEGORY_APP, ACTION_USER_EVENT, "RegisterViaEmail", null);
    }

    /**
     * Sends AuctionEvent / AddToCalendar with a null label, so Firebase's ITEM_NAME is null too.
     * The row id is only added to the JSON object when it is non-null.
     */
    public void trackAddToCalendarClickEvent(String value) {
        JSONObject json = new JSONObject();
        try {
            json.put(PROPERTY_PLATFORM, PROPERTY_PLATFORM_ANDROID);
            if (value != null) {
                json.put("eventRowId", value);
            }
        } catch (JSONException e) {
            // should never happen
        }
        trackEvent(CATEGORY_AUCTION_EVENT, ACTION_ADD_TO_CALENDAR, null,  null);
    }

    /**
     * Sends AuctionEvent / View with a null label. Screen views from trackView use "appview" hits,
     * so they are separate from this event.
     */
    public void trackBrowseUpcomingSaleEvent(String value) {
        JSONObject json = new JSONObject();
        try {
            json.put(PROPERTY_PLATFORM, PROPERTY_PLATFORM_ANDROID);
            if (value != null) {
                json.put("eventRowId", value);
            }
        } catch (JSONException e) {
            // should never happen
        }
        trackEvent(CATEGORY_AUCTION_EVENT, ACTION_VIEW, null,  null);
    }

    /**
     * Photo count and description length are added to the JSON only when non-null. The GA event
     * itself is fixed as App / Consignment / ConsignItem.
     */
    public void trackConsignment(Integer photos, Integer descriptionSize) {
        JSONObject json = new JSONObject();
        try {
            json.put(PROPERTY_PLATFORM, PROPERTY_PLATFORM_ANDROID);
            if (photos != null) {
                json.put("numOfImages", photos);
            }
            if (descriptionSize != null) {
                json.put("descriptionLength", descriptionSize);
            }
        } catch (JSONException e) {
            // should never happen
        }
        trackEvent(CATEGORY_APP, ACTION_CONSIGNMENT, "ConsignItem",  null);
    }

    /**
     * Sends UserAction / ItemDetails / WatchLot through the ACTION_AUCTION_DETAILS constant.
     */
    public void trackWatchLotEvent() {
        JSONObject json = new JSONObject();
        try {
            json.put(PROPERTY_PLATFORM, PROPERTY_PLATFORM_ANDROID);
        } catch (JSONException e) {
            // should never happen
        }
        trackEvent(CATEGORY_USER_ACTION, ACTION_AUCTION_DETAILS, "WatchLot",  null);
    }

    /**
     * Sends UserAction / ItemDetails / WatchArtist, with the same category and action as
     * trackWatchLotEvent; only the label differs.
     */
    public void trackWatchArtistEvent() {
        JSONObject json = new JSONObject();
        try {
            json.put(PROPERTY_PLATFORM, PROPERTY_PLATFORM_ANDROID);
        } catch (JSONException e) {
            // should never happen
        }
        trackEvent(CATEGORY_USER_ACTION, ACTION_AUCTION_DETAILS, "WatchArtist",  null);
    }

    /**
     * The caller's "category" string is sent as the GA action, and in Firebase as
     * ITEM_LOCATION_ID. The GA category is always UserAction, so "ItemDetails" gives UserAction /
     * ItemDetails / UnwatchArtist.
     */
    public void trackUnwatchArtistEvent(String category) {
        JSONObject json = new JSONObject();
        try {
            json.put(PROPERTY_PLATFORM, PROPERTY_PLATFORM_ANDROID);
        } catch (JSONException e) {
            // should never happen
        }
        trackEvent(CATEGORY_USER_ACTION, category, "UnwatchArtist",  null);
    }

    /**
     * Sends UserAction / ItemDetails / UnwatchLot, the opposite of trackWatchLotEvent under the
     * same category and action.
     */
    public void trackUnwatchLotEvent() {
        JSONObject json = new JSONObject();
        try {
            json.put(PROPERTY_PLATFORM, PROPERTY_PLATFORM_ANDROID);
        } catch (JSONException e) {
            // should never happen
        }
        trackEvent(CATEGORY_USER_ACTION, ACTION_AUCTION_DETAILS, "UnwatchLot",  null);
    }

    /**
     * As in trackUnwatchArtistEvent, the argument becomes the action, with the label fixed as
     * SeePastSale.
     */
    public void trackViewPastSaleEvent(String category) {
        JSONObject json = new JSONObject();
        try {
            json.put(PROPERTY_PLATFORM, PROPERTY_PLATFORM_ANDROID);
        } catch (JSONException e) {
            // should never happen
        }
        trackEvent(CATEGORY_USER_ACTION, category, "SeePastSale",  null);
    }
}
