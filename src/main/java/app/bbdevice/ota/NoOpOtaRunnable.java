/*
 * Runnable whose run does nothing; the controller argument is not kept.
 */
package app.bbdevice.ota;

import com.bbpos.bbdevice.ota.BBDeviceOTAController;

public class NoOpOtaRunnable implements Runnable {
    public NoOpOtaRunnable(BBDeviceOTAController controller) {
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
