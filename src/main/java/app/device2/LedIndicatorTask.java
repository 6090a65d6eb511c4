/*
 * Holds a ContactlessStatus chosen at construction and, when run, forwards it to
 * onRequestDisplayLEDIndicator on BBDeviceController.n.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class LedIndicatorTask implements Runnable {
    public final BBDeviceController.ContactlessStatus ledStatus;

    public LedIndicatorTask(BBDeviceController controller, BBDeviceController.ContactlessStatus ledStatus) {
        this.ledStatus = ledStatus;
    }

    @Override
    public void run() {
        BBDeviceController.n.onRequestDisplayLEDIndicator(ledStatus);
    }
}
