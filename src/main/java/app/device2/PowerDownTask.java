/*
 * When run, calls onPowerDown on BBDeviceController.n, passing nothing.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class PowerDownTask implements Runnable {
    public PowerDownTask(BBDeviceController controller) {
    }

    @Override
    public void run() {
        BBDeviceController.n.onPowerDown();
    }
}
