package app.emv;

/**
 * Reports the reader state flag to the shared listener. The controller argument is unused.
 */
public class DeviceStateTask implements Runnable {
    public final boolean state;

    public DeviceStateTask(EmvSwipeController controller, boolean state) {
        this.state = state;
    }

    @Override
    public void run() {
        EmvSwipeController.listener.a(state);
    }
}
