/*
 * When run, calls f(true, "Device cannot support OTA") on the result of
 * BBDeviceOTAController.e(null, null) and swallows any Throwable thrown along the way.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;

public class UnsupportedOtaTask implements Runnable {
    public UnsupportedOtaTask(BBDeviceController controller) {
    }

    @Override
    public void run() {
        try {
            BBDeviceOTAController.e(null, null).f(true, "Device cannot support OTA");
        }
        catch(Throwable exception) {
        }
    }
}
