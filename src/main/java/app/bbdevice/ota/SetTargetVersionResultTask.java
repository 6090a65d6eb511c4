/*
 * Carries a set-target-version result and message, and when run passes both to
 * onReturnSetTargetVersionResult on BBDeviceOTAController.b.
 */
package app.bbdevice.ota;

import com.bbpos.bbdevice.ota.BBDeviceOTAController;

public class SetTargetVersionResultTask implements Runnable {
    public final String message;
    public final BBDeviceOTAController.OTAResult result;

    public SetTargetVersionResultTask(BBDeviceOTAController controller, BBDeviceOTAController.OTAResult result, String message) {
        this.result = result;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The static field is read when the task runs, not when it is built.
        BBDeviceOTAController.b.onReturnSetTargetVersionResult(this.result, this.message);
    }
}
