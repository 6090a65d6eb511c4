/*
 * Resets the reader after the readiness check. It either calls the device driver's reset, or
 * resets the session manager and sends an APDU with command code 126 carrying just the header
 * byte.
 */
package app.emv;

import com.bbpos.audio.ReaderController;

/**
 * Task handler for resetting the device.
 */
public class ResetDeviceTask implements Runnable {

    public final EmvSwipeController device;

    public ResetDeviceTask(EmvSwipeController device) {
        this.device = device;
    }

    @Override
    public void run() {
        // Ensure device is ready
        if (!device.ensureDeviceReady()) {
            return;
        }

        if (EmvSwipeController.usingDevice) {
            EmvSwipeController.deviceDriver.reset();
        } else {
			EmvSwipeController.sessionManager.reset();
            DataApduCommand apduCmd = new DataApduCommand((byte) 126, new byte[]{CommandRequest.headerByte});

            if (!device.sendCommand(apduCmd)) {
                // A false return from sendCommand is reported as DEVICE_BUSY with an empty
                // message.
                device.notifyError(ReaderController.ErrorCode.DEVICE_BUSY, "");
            }
        }
    }
}
