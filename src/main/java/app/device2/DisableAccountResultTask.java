/*
 * Carries one boolean captured at construction and, when run, hands it to
 * onReturnDisableAccountSelectionResult on BBDeviceController.n.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class DisableAccountResultTask implements Runnable {
    public final boolean enabled;

    public DisableAccountResultTask(BBDeviceController controller, boolean isEnabled) {
        this.enabled = isEnabled;
    }

    @Override
    public void run() {
        BBDeviceController.n.onReturnDisableAccountSelectionResult(enabled);
    }
}
