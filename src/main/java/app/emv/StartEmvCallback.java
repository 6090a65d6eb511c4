/*
 * When run, calls onRequestStartEmv on the listener held statically by EmvSwipeController.
 */
package app.emv;

public class StartEmvCallback implements Runnable {
    public StartEmvCallback(EmvSwipeController controller) {
    }

    @Override
    public void run() {
        EmvSwipeController.listener.onRequestStartEmv();
    }
}
