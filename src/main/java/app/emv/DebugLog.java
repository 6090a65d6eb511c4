/*
 * Writes timestamped debug messages to logcat and appends them to log.txt in an app data folder on
 * external storage, but only while enabled is true.
 */
package app.emv;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DebugLog {
    public static boolean enabled = false;
    public static final byte[] markerBytes = {-73, -101, -99, 73};

    public static void log(String message) {
        if (!enabled) return;

        Log.d("testing", message);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String timestamp = timeFormat.format(calendar.getTime());
        String logEntry = "(" + timestamp + ") " + message + "\n";

        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Android/data/com.bbpos.bbdevice/";
        // The folder is created if missing, and the file is opened in append mode and closed after
        // each entry. Any exception from the folder or file handling is ignored.
        try {
            File dir = new File(filePath);
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }

            FileOutputStream fos = new FileOutputStream(filePath + "log.txt", true);
            try {
                fos.write(logEntry.getBytes());
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception ignored) {
        }
    }
}
