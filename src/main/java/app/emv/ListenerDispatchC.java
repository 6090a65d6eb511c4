package app.emv;

import java.util.Hashtable;

/**
 * Passes a flag and a data table to the extended listener's finish callback,
 * if such a listener is registered.
 */
public class ListenerDispatchC implements Runnable {
    public final boolean enabled;
    public final Hashtable params;

    public ListenerDispatchC(EmvSwipeController device, boolean enabled, Hashtable params) {
        this.enabled = enabled;
        this.params = params;
    }

    @Override
    public void run() {
        // A listener without the extended interface gets no finish callback, and nothing else is
        // reported in its place.
        if (EmvSwipeController.listener instanceof PayfunEmvSwipeController.EmvSwipeListener) {
            ((PayfunEmvSwipeController.EmvSwipeListener) EmvSwipeController.listener).onFinished(enabled, params);
        }
    }
}
