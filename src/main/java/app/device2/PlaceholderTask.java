/*
 * Runnable that keeps no state and does nothing when run.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class PlaceholderTask implements Runnable {
    public PlaceholderTask(BBDeviceController bbDeviceController) {
    }

    @Override
    public void run() {
    }
}
