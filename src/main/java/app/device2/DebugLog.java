/*
 * Logs debug messages: when the static debugEnabled flag is set, log sends each message to logcat
 * under the tag "testing" and appends a timestamped line to log.txt in a fixed directory under
 * external storage, creating that directory first if it is missing.
 */
package app.device2;

import android.os.Environment;
import android.util.Log;

import com.bbpos.bbdevice.BBDeviceController;

import app.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

// Writes messages to logcat and appends them to a log file on external storage when enabled.
public class DebugLog {
    public static BBDeviceController controller;
    public static boolean debugEnabled;
    public static final byte[] keyBytes;

    public static void log(String message) {
        if(DebugLog.debugEnabled) {
            Log.d("testing", message);
            Calendar calendar = Calendar.getInstance();
            // The timestamp has millisecond precision and uses the device's default time zone.
            String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(calendar.getTime());
            String line = StringUtil.concat("(", timestamp, ") ", message, "\n");
            String directoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.bbpos.bbdevice/";
            try {
                File file = new File(directoryPath);
                if(!file.isDirectory()) {
                    file.mkdirs();
                }

                file = new File(directoryPath + "log.txt");
                // Passing true opens the file in append mode, so earlier entries are kept; each
                // call opens, writes and closes the file.
                FileOutputStream stream = new FileOutputStream(file, true);
                try {
                    stream.write(line.getBytes());
                    stream.flush();
                }
                finally {
                    // Closing in finally releases the stream even if write or flush throws; that
                    // exception then reaches the empty outer catch, so log never reports a failure
                    // to its caller.
                    stream.close();
                }
            }
            catch(Exception exception) {
            }

        }
    }

    static {
        keyBytes = new byte[]{117, -124, 124, -120};
    }
}
