/*
 * Cancels the current reader operation, either through the device driver or by sending an APDU
 * with command code 8 whose body is only the header byte.
 */
package app.emv;

import com.bbpos.audio.ReaderController;

public class CancelCommandTask implements Runnable {

    public final EmvSwipeController device;
    
    public CancelCommandTask(EmvSwipeController controller) {
        this.device = controller;
    }

    @Override
    public void run() {
        // Ensure device is ready
        if (!device.ensureDeviceReady()) {
            return;
        }

        if (EmvSwipeController.usingDevice) {
            EmvSwipeController.deviceDriver.cancel();
        } else {
			// Session state is reset before the command is built, and a failed send is reported as
			// DEVICE_BUSY with an empty message.
			EmvSwipeController.sessionManager.reset();
            DataApduCommand apduCmd = new DataApduCommand((byte) 8, new byte[]{CommandRequest.headerByte});
            if (!device.sendCommand(apduCmd)) {
                device.notifyError(ReaderController.ErrorCode.DEVICE_BUSY, "");
            }
        }
    }
}
