/*
 * Runnable with an empty run method; constructing it keeps no state.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class NoOpTask implements Runnable {
    public NoOpTask(BBDeviceController bbDeviceController) {

    }

    @Override
    public void run() {
    }
}
