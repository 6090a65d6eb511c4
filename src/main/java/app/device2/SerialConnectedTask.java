/*
 * When run, calls onSerialConnected on BBDeviceController.n; the constructor keeps nothing.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class SerialConnectedTask implements Runnable {
    public SerialConnectedTask(BBDeviceController bbDeviceController) {

    }

    @Override
    public void run() {
        BBDeviceController.n.onSerialConnected();
    }
}
