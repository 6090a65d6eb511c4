/*
 * Carries one boolean captured at construction and, when run, hands it to
 * onReturnEnableAccountSelectionResult on BBDeviceController.n.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class EnableAccountResultTask implements Runnable {
    public final boolean enabled;

    public EnableAccountResultTask(BBDeviceController controller, boolean isEnabled) {
        this.enabled = isEnabled;
    }

    @Override
    public void run() {
        BBDeviceController.n.onReturnEnableAccountSelectionResult(enabled);
    }
}
