/*
 * When run, calls f(true, "Unknown") on the result of BBDeviceOTAController.e(null, null) and
 * swallows any Throwable, including one thrown by e itself.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;

public class UnknownOtaErrorTask implements Runnable {
    public UnknownOtaErrorTask(BBDeviceController controller) {
    }

    @Override
    public void run() {
        try {
            BBDeviceOTAController.e(null, null).f(true, "Unknown");
        }
        catch(Throwable exception) {
        }
    }
}
