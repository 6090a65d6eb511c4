/*
 * Holds a success flag and a raw Hashtable of settings, both fixed at construction, and when run
 * passes the pair to onReturnReadWiFiSettingsResult on BBDeviceController.n.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

import java.util.Hashtable;

public class WifiSettingsTask implements Runnable {
    public final boolean success;
    public final Hashtable settings;

    public WifiSettingsTask(BBDeviceController controller, boolean success, Hashtable settings) {
        this.success = success;
        this.settings = settings;
    }

    @Override
    public void run() {
        BBDeviceController.n.onReturnReadWiFiSettingsResult(success, settings);
    }
}
