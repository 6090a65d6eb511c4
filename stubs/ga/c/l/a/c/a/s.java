// Stand-in for Google Analytics v3's GoogleAnalytics (not served; the app uses this shrunk name):
// holds the trackers by name, the default tracker and the dry-run flag.
package c.l.a.c.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class s {
    private static s instance;

    public boolean a = true;
    public b0 d;
    public final Map<String, b0> f = new HashMap<>();

    public static synchronized s a(Context context) {
        if (instance == null) {
            instance = new s();
        }
        return instance;
    }
}
