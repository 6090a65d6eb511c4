/*
 * Runnable that calls onUsbDisconnected on the static controller listener when run.
 */
package app.emv;

public class UsbDisconnectedTask implements Runnable {

    public UsbDisconnectedTask(EmvSwipeController paramEmvSwipeController) {
    }

    @Override // Runnable
    public void run() {
        EmvSwipeController.listener.onUsbDisconnected();
    }
}
