/*
 * Delivers text to the reader once the device is ready. When usingDevice is set, it goes through
 * the delegate's forwardText; otherwise it is sent as a 0x80 command carrying data, and
 * DEVICE_BUSY is reported if sendCommand refuses it.
 */
package app.emv;

import com.bbpos.bb03z.l_2.Error;

public class SendTextTask implements Runnable {
    public final EmvSwipeController device;
    public final String text;
    public final byte[] data;

    public SendTextTask(EmvSwipeController device, String text, byte[] data) {
        this.device = device;
        this.text = text;
        this.data = data;
    }

    @Override
    public void run() {
        if (!device.ensureDeviceReady()) return;

        if (EmvSwipeController.usingDevice) {
            EmvSwipeController.delegate.forwardText(text);
            return;
        }

        if (!device.sendCommand(new DataApduCommand((byte) 0x80, data))) {
            device.notifyError(Error.DEVICE_BUSY, "");
        }
    }
}
