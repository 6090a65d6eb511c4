/*
 * When run, calls onWaitingReprintOrPrintNext on BBDeviceController.n with no arguments.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class ReprintWaitTask implements Runnable {
    public ReprintWaitTask(BBDeviceController controller) {
    }

    @Override
    public void run() {
        BBDeviceController.n.onWaitingReprintOrPrintNext();
    }
}
