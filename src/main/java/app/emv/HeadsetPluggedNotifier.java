package app.emv;

/**
 * Tells the listener, on the main thread, that the reader was plugged into the headset jack.
 */
public class HeadsetPluggedNotifier implements Runnable {

    public HeadsetPluggedNotifier(EmvSwipeController controller) {
    }

    @Override // Runnable
    public void run() {
        EmvSwipeController.listener.onDeviceHere(true);
    }
}
