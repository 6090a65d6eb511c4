/*
 * When run, calls f(true, "Communication error") on the result of BBDeviceOTAController.e(null,
 * null), catching any Throwable so nothing escapes run.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;

public class CommunicationErrorTask implements Runnable {
    public CommunicationErrorTask(BBDeviceController controller) {
    }

    @Override
    public void run() {
        try {
            BBDeviceOTAController.e(null, null).f(true, "Communication error");
        } catch (Throwable th) {
        }
    }
}
