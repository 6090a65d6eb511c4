/*
 * When run, calls onRequestStartEmv on BBDeviceController.n; instances carry no state.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class StartEmvTask implements Runnable {
    public StartEmvTask(BBDeviceController bbDeviceController) {

    }

    @Override
    public void run() {
        BBDeviceController.n.onRequestStartEmv();
    }
}
