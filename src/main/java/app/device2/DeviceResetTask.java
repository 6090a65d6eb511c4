/*
 * When run, calls onDeviceReset on BBDeviceController.n, keeping no state of its own.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class DeviceResetTask implements Runnable {
    public DeviceResetTask(BBDeviceController bbDeviceController) {

    }

    @Override
    public void run() {
        BBDeviceController.n.onDeviceReset();
    }
}
