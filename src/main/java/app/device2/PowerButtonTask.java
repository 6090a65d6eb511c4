/*
 * When run, calls onPowerButtonPressed on BBDeviceController.n without arguments.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class PowerButtonTask implements Runnable {
    public PowerButtonTask(BBDeviceController controller) {
    }

    @Override
    public void run() {
        BBDeviceController.n.onPowerButtonPressed();
    }
}
