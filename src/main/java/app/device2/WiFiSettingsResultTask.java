/*
 * Holds a success flag and a settings Hashtable and, when run, passes both unchanged to
 * onReturnUpdateWiFiSettingsResult on the object in BBDeviceController.n.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

import java.util.Hashtable;

public class WiFiSettingsResultTask implements Runnable {
    public final boolean success;
    public final Hashtable settings;

    public WiFiSettingsResultTask(BBDeviceController controller, boolean success, Hashtable settings) {
        this.success = success;
        this.settings = settings;
    }

    @Override // java.lang.Runnable
    public void run() {
        BBDeviceController.n.onReturnUpdateWiFiSettingsResult(this.success, this.settings);
    }
}
