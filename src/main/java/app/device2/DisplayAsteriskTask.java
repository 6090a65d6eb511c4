/*
 * Carries an asterisk count and, when run, passes it unchanged to onRequestDisplayAsterisk on
 * BBDeviceController.n.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class DisplayAsteriskTask implements Runnable {
    public final int asteriskCount;

    public DisplayAsteriskTask(BBDeviceController controller, int asteriskCount) {
        this.asteriskCount = asteriskCount;
    }

    @Override
    public void run() {
        BBDeviceController.n.onRequestDisplayAsterisk(asteriskCount);
    }
}
