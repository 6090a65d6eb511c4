/*
 * Carries a success flag and a settings Hashtable and, when run, hands both to
 * onReturnReadGprsSettingsResult on the object in the static field BBDeviceController.n.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

import java.util.Hashtable;

public class GprsSettingsResultTask implements Runnable {
    public final boolean success;
    public final Hashtable settings;

    public GprsSettingsResultTask(BBDeviceController controller, boolean success, Hashtable settings) {
        this.success = success;
        this.settings = settings;
    }

    @Override // java.lang.Runnable
    public void run() {
        BBDeviceController.n.onReturnReadGprsSettingsResult(this.success, this.settings);
    }
}
