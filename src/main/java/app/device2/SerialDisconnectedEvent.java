/*
 * When run, calls onSerialDisconnected on the object in the static field BBDeviceController.n; no
 * exception is caught here.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class SerialDisconnectedEvent implements Runnable {
    public SerialDisconnectedEvent(BBDeviceController controller) {
    }

    @Override
    public void run() {
        BBDeviceController.n.onSerialDisconnected();
    }
}
