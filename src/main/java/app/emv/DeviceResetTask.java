/*
 * Runnable that calls onDeviceReset on the static controller listener when run.
 */
package app.emv;

public class DeviceResetTask implements Runnable {

    public DeviceResetTask(EmvSwipeController paramEmvSwipeController) {
    }

    @Override // Runnable
    public void run() {
        EmvSwipeController.listener.onDeviceReset();
    }
}
