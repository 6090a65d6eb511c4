package app.card.track;

import com.bbpos.bbdevice001.DeviceDriver;

/**
 * Signals the owner's connector that the serial link is up, on the executing thread.
 */
public class SerialConnectedTask implements Runnable {
    public final DeviceDriver owner;

    public SerialConnectedTask(DeviceDriver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.connector.onSerialConnected();
    }
}
