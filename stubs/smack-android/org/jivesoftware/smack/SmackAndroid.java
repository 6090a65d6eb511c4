// Stand-in for org.jivesoftware.smack.SmackAndroid, which only the Android build of Smack had: it
// holds the application context for the XMPP connection's lifetime; plain Smack needs no set-up.
package org.jivesoftware.smack;

import android.content.Context;

public class SmackAndroid {

    private static SmackAndroid instance;
    private Context context;

    private SmackAndroid(Context context) {
        this.context = context;
    }

    public static synchronized SmackAndroid init(Context context) {
        if (instance == null) {
            instance = new SmackAndroid(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void onDestroy() {
        context = null;
        instance = null;
    }
}
