// Stand-in for Google Analytics v3's Tracker (not served): merges
// the tracker's fields into each hit; no analytics service is reached, so a hit is written to the log
// unless the owner is in dry run.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    public final Map<String, String> params = new HashMap<>();
    private final GoogleAnalytics analytics;

    public Tracker(String name, String trackingId, GoogleAnalytics analytics) {
        this.analytics = analytics;
        params.put("&tid", trackingId);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> fields = new HashMap<>(params);
        fields.putAll(hit);
        if (!analytics.dryRun) {
            Log.i("GoogleAnalytics", fields.toString());
        }
    }
}
