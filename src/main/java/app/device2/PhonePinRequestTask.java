/*
 * When run, calls onRequestPinEntry on BBDeviceController.n with the PHONE pin entry source.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class PhonePinRequestTask implements Runnable {
    public PhonePinRequestTask(BBDeviceController bbDeviceController) {

    }

    @Override
    public void run() {
        BBDeviceController.n.onRequestPinEntry(BBDeviceController.PinEntrySource.PHONE);
    }
}
