package app.emv;

/**
 * Passes a flag to the extended listener, if one is registered.
 */
public class ListenerDispatchA implements Runnable {
    public final boolean enabled;

    public ListenerDispatchA(EmvSwipeController controller, boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // A listener without the extended interface is skipped, and the flag is not delivered
        // anywhere else.
        if (EmvSwipeController.listener instanceof PayfunEmvSwipeController.EmvSwipeListener) {
            ((PayfunEmvSwipeController.EmvSwipeListener) EmvSwipeController.listener).onReady(enabled);
        }
    }
}
