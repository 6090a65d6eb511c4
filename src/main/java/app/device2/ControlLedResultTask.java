/*
 * Holds an LED control flag and message, and when run passes them in that order to
 * onReturnControlLEDResult on BBDeviceController.n.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class ControlLedResultTask implements Runnable {
    public final boolean enabled;
    public final String message;

    public ControlLedResultTask(BBDeviceController bbDeviceController, boolean flag, String str) {
        this.enabled = flag;
        this.message = str;
    }

    @Override
    public void run() {
        BBDeviceController.n.onReturnControlLEDResult(enabled, message);
    }
}
