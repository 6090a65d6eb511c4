/*
 * Sends an approve-or-decline outcome to the reader as a one-byte command of type 0x1C once the
 * device is ready. When usingDevice is set, CMD_NOT_AVAILABLE is reported instead.
 */
package app.emv;

import com.bbpos.bb03z.l_2.Error;
import com.bbpos.bb03z.l_2.q;

public class ApprovalTask implements Runnable {
    public final EmvSwipeController device;
    public final q result;

    public ApprovalTask(EmvSwipeController device, q result) {
        this.device = device;
        this.result = result;
    }

    @Override
    public void run() {
        if (!device.ensureDeviceReady()) return;

        if (EmvSwipeController.usingDevice) {
            device.notifyError(Error.CMD_NOT_AVAILABLE, "");
            return;
        }

        // The byte is 0x01 only when result is q.DECLINED, and 0x00 for any other value.
        boolean isDeclined = result == q.DECLINED && result != q.APPROVED;
        byte[] data = {(byte) (isDeclined ? 0x01 : 0x00)};

        if (!device.sendCommand(new DataApduCommand((byte) 0x1C, data))) {
            device.notifyError(Error.DEVICE_BUSY, "");
        }
    }
}
