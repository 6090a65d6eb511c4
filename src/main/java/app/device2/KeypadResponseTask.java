/*
 * When run, calls onRequestKeypadResponse on BBDeviceController.n, carrying no data.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class KeypadResponseTask implements Runnable {
    public KeypadResponseTask(BBDeviceController controller) {
    }

    @Override
    public void run() {
        BBDeviceController.n.onRequestKeypadResponse();
    }
}
