package app.card.track;

import com.bbpos.bbdevice001.DeviceDriver;

/**
 * Runs the owner's connector cleanup on whichever thread executes this task.
 */
public class DisconnectCleanupTask implements Runnable {
    public final DeviceDriver owner;

    public DisconnectCleanupTask(DeviceDriver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.connector.cleanup();
    }
}
