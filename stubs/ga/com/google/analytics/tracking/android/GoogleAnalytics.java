// Stand-in for Google Analytics v3's GoogleAnalytics (not served):
// holds the trackers by name, the default tracker and the dry-run flag.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public boolean dryRun = true;
    public Tracker defaultTracker;
    public final Map<String, Tracker> trackers = new HashMap<>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }
}
