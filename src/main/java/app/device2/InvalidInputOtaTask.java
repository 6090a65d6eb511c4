/*
 * When run, calls f(true, "Input invalid") on the result of BBDeviceOTAController.e(null, null)
 * and swallows any Throwable, including one from e.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;

public class InvalidInputOtaTask implements Runnable {
    public InvalidInputOtaTask(BBDeviceController controller) {
    }

    @Override
    public void run() {
        try {
            BBDeviceOTAController.e(null, null).f(true, "Input invalid");
        }
        catch(Throwable exception) {
        }
    }
}
