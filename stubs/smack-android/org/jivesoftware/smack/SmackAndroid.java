// Stand-in for org.jivesoftware.smack.SmackAndroid, which only the Android build of Smack had: it
// holds the application context for the XMPP connection's lifetime and, as that build did, sends the
// debugger's XML trace to the log instead of plain Smack's desktop (Swing) debugger window.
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
            System.setProperty("smack.debuggerClass", "org.jivesoftware.smack.debugger.ConsoleDebugger");
            instance = new SmackAndroid(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void onDestroy() {
        context = null;
        instance = null;
    }
}
