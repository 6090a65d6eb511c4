/*
 * Carries a target version list result, the version list and a message, and when run passes all
 * three to onReturnTargetVersionListResult on BBDeviceOTAController.b.
 */
package app.bbdevice.ota;

import com.bbpos.bbdevice.ota.BBDeviceOTAController;

import java.util.List;

public class TargetVersionListResultTask implements Runnable {
    public final String message;
    public final BBDeviceOTAController.OTAResult result;
    public final List versions;

    public TargetVersionListResultTask(BBDeviceOTAController controller, BBDeviceOTAController.OTAResult result, List versions, String message) {
        this.result = result;
        // The list reference is stored as given, so later changes to it by the caller show up when
        // the task runs.
        this.versions = versions;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public void run() {
        BBDeviceOTAController.b.onReturnTargetVersionListResult(this.result, this.versions, this.message);
    }
}
