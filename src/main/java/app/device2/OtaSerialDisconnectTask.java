/*
 * When run, passes true and "Serial disconnected" to f on BBDeviceOTAController.e(null, null);
 * catching Throwable keeps any failure from escaping run.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;

public class OtaSerialDisconnectTask implements Runnable {
    public OtaSerialDisconnectTask(BBDeviceController bbDeviceController) {
    }

    @Override
    public void run() {
        try {
            BBDeviceOTAController.e(null, null).f(true, "Serial disconnected");
        } catch (Throwable th2) {
        }
    }
}
