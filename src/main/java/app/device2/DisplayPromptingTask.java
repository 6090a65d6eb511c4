/*
 * When run, calls onDeviceDisplayingPrompt on BBDeviceController.n with no arguments.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class DisplayPromptingTask implements Runnable {
    public DisplayPromptingTask(BBDeviceController controller) {
    }

    @Override
    public void run() {
        BBDeviceController.n.onDeviceDisplayingPrompt();
    }
}
