/*
 * When run, calls onEnterStandbyMode on BBDeviceController.n; instances carry no state.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class StandbyModeTask implements Runnable {
    public StandbyModeTask(BBDeviceController bbDeviceController) {

    }

    @Override
    public void run() {
        BBDeviceController.n.onEnterStandbyMode();
    }
}
