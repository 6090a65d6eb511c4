// Stand-in for Google Analytics v3's Tracker (not served; the app uses this shrunk name): merges
// the tracker's fields into each hit; no analytics service is reached, so a hit is written to the log
// unless the owner is in dry run.
package c.l.a.c.a;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class b0 {
    public final Map<String, String> b = new HashMap<>();
    private final s analytics;

    public b0(String name, String trackingId, s analytics) {
        this.analytics = analytics;
        b.put("&tid", trackingId);
    }

    public void a(Map<String, String> hit) {
        Map<String, String> fields = new HashMap<>(b);
        fields.putAll(hit);
        if (!analytics.a) {
            Log.i("GoogleAnalytics", fields.toString());
        }
    }
}
