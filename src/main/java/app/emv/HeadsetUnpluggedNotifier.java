package app.emv;

/**
 * Tells the listener, on the main thread, that the reader was pulled out of the headset jack.
 */
public class HeadsetUnpluggedNotifier implements Runnable {

    public HeadsetUnpluggedNotifier(EmvSwipeController controller) {
    }

    @Override // Runnable
    public void run() {
        EmvSwipeController.listener.onDeviceHere(false);
    }
}
