/*
 * Captures an error value and its message at construction and, when run, passes the same pair to
 * onError on BBDeviceController.n.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class ErrorReportTask implements Runnable {
    public final BBDeviceController.Error error;
    public final String message;

    public ErrorReportTask(BBDeviceController bbDeviceController, BBDeviceController.Error error, String str) {
        this.error = error;
        this.message = str;
    }

    @Override
    public void run() {
        BBDeviceController.n.onError(error, message);
    }
}
