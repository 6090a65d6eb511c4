/*
 * When run, calls onSessionInitialized on the listener held statically by EmvSwipeController.
 */
package app.emv;

public class SessionInitCallback implements Runnable {
    public SessionInitCallback(EmvSwipeController controller) {
    }

    @Override
    public void run() {
        EmvSwipeController.listener.onSessionInitialized();
    }
}
