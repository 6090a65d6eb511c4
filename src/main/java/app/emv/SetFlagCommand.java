/*
 * Sends a one-byte flag to the reader with APDU command code 12. The command is only available
 * without the device driver; when the driver is in use, a CMD_NOT_AVAILABLE error is reported
 * instead.
 */
package app.emv;

import com.bbpos.audio.ReaderController;

public class SetFlagCommand implements Runnable {

    public final EmvSwipeController device;
    
    public final boolean enable;

    public SetFlagCommand(EmvSwipeController device, boolean enable) {
        this.device = device;
        this.enable = enable;
    }

    @Override
    public void run() {
        // Ensure device is ready
        if (!device.ensureDeviceReady()) {
            return;
        }

        // Not available when the device driver is in use
        if (EmvSwipeController.usingDevice) {
            device.notifyError(ReaderController.ErrorCode.CMD_NOT_AVAILABLE, "");
            return;
        }

        // The byte is inverted: enable true sends 0, and enable false sends 1.
        int flagValue = enable ? 0 : 1;
        DataApduCommand apduCmd = new DataApduCommand((byte) 12, new byte[]{(byte) flagValue});

        if (!device.sendCommand(apduCmd)) {
            device.notifyError(ReaderController.ErrorCode.DEVICE_BUSY, "");
        }
    }
}
