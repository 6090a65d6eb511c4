/*
 * A runnable whose run method returns immediately and does nothing.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class IdleTask implements Runnable {
    public IdleTask(BBDeviceController fendeLioController) {

    }

    @Override
    public void run() {
    }
}
