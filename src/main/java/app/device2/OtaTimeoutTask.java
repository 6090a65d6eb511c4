/*
 * When run, calls f(true, "Device timeout") on the object from BBDeviceOTAController.e(null,
 * null), catching every Throwable so nothing escapes run.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;

public class OtaTimeoutTask implements Runnable {
    public OtaTimeoutTask(BBDeviceController controller) {
    }

    @Override
    public void run() {
        try {
            BBDeviceOTAController.e(null, null).f(true, "Device timeout");
        } catch (Throwable th) {
        }
    }
}
