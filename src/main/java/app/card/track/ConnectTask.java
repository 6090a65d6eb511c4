package app.card.track;

import com.bbpos.bbdevice001.DeviceDriver;

/**
 * Opens the owner's connector on whichever thread runs this task.
 */
public class ConnectTask implements Runnable {
    public final DeviceDriver owner;

    public ConnectTask(DeviceDriver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.connector.openConnection();
    }
}
