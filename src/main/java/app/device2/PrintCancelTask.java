/*
 * When run, calls onPrintDataCancelled on BBDeviceController.n; instances carry no state.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class PrintCancelTask implements Runnable {
    public PrintCancelTask(BBDeviceController bbDeviceController) {

    }

    @Override
    public void run() {
        BBDeviceController.n.onPrintDataCancelled();
    }
}
