/*
 * A runnable with an empty run method, so running it changes nothing.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class NoOpTask implements Runnable {
    public NoOpTask(BBDeviceController fendeLioController) {

    }

    @Override
    public void run() {
    }
}
