/*
 * When run, passes true and "CRC error" to f on the object from BBDeviceOTAController.e(null,
 * null), discarding any Throwable either call throws.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;

public class OtaCrcErrorTask implements Runnable {
    public OtaCrcErrorTask(BBDeviceController bbDeviceController) {

    }

    @Override
    public void run() {
        try {
            BBDeviceOTAController.e(null, null).f(true, "CRC error");
        } catch (Throwable th) {
        }
    }
}
