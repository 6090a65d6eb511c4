/*
 * Holds a DisplayPromptResult fixed at construction and, when run, delivers it to
 * onReturnDisplayPromptResult on BBDeviceController.n; no other state is involved.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class DisplayPromptResultTask implements Runnable {
    public final BBDeviceController.DisplayPromptResult result;

    public DisplayPromptResultTask(BBDeviceController controller, BBDeviceController.DisplayPromptResult result) {
        this.result = result;
    }

    @Override
    public void run() {
        BBDeviceController.n.onReturnDisplayPromptResult(result);
    }
}
