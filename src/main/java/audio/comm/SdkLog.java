/*
 * Sends SDK messages to the Android log under the single tag "UnifiedSDK", with the caller's tag
 * joined to the text. logError and logWarning pass their level to printLog.
 */
package audio.comm;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SdkLog {

    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);
    public static final String[] levelPrefixes = new String[10];

    static {
        levelPrefixes[Log.INFO] = " I";
        levelPrefixes[Log.WARN] = " W";
        levelPrefixes[Log.ERROR] = " E";
    }

    public synchronized static void logError(final String tag, final String message) {
        SdkLog.printLog(tag, message, null, Log.ERROR);
    }

    // info output is switched off
    public synchronized static void logInfo(String tag, String message) {

    }


    public synchronized static void logWarning(final String tag, final String message) {
        printLog(tag, message, null, Log.WARN);
    }

    public static void printLog(
            final String tag,
            final String message,
            final Throwable throwable,
            final int priority) {
        Log.println(priority, "UnifiedSDK", tag + ": " + message);
    }


}
