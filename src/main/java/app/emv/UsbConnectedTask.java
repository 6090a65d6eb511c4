/*
 * Runnable that calls onUsbConnected on the static controller listener when run.
 */
package app.emv;

public class UsbConnectedTask implements Runnable {

    public UsbConnectedTask(EmvSwipeController paramEmvSwipeController) {
    }

    @Override // Runnable
    public void run() {
        EmvSwipeController.listener.onUsbConnected();
    }
}
