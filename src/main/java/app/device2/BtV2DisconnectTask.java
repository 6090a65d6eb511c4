/*
 * Holds an e_2 owner and, when run, calls its d method with NotifyID.NotifyOnBTv2Disconnected.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.e_2;

public class BtV2DisconnectTask implements Runnable {
    public final e_2 owner;

    public BtV2DisconnectTask(e_2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.d(BBDeviceController.NotifyID.NotifyOnBTv2Disconnected);
    }
}
