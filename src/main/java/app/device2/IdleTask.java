/*
 * A Runnable that keeps no state and whose run method does nothing.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class IdleTask implements Runnable {
    public IdleTask(BBDeviceController bbDeviceController) {

    }

    @Override
    public void run() {
    }
}
