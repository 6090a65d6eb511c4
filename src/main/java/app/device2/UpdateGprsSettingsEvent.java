/*
 * Keeps the success flag and settings table passed to the constructor and, when run, passes both
 * unchanged to onReturnUpdateGprsSettingsResult on BBDeviceController.n. The table is held by
 * reference.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

import java.util.Hashtable;

public class UpdateGprsSettingsEvent implements Runnable {
    public final boolean success;
    public final Hashtable settings;

    public UpdateGprsSettingsEvent(BBDeviceController controller, boolean success, Hashtable settings) {
        this.success = success;
        this.settings = settings;
    }

    @Override
    public void run() {
        BBDeviceController.n.onReturnUpdateGprsSettingsResult(this.success, this.settings);
    }
}
