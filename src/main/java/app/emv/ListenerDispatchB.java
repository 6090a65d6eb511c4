package app.emv;

import java.util.Hashtable;

/**
 * Passes a flag and a data table to the extended listener, if one is registered.
 */
public class ListenerDispatchB implements Runnable {
    public final boolean enabled;
    public final Hashtable params;

    public ListenerDispatchB(EmvSwipeController device, boolean enabled, Hashtable params) {
        this.enabled = enabled;
        this.params = params;
    }

    @Override
    public void run() {
        // A listener without the extended interface is skipped. The flag and table are then not
        // delivered anywhere.
        if (EmvSwipeController.listener instanceof PayfunEmvSwipeController.EmvSwipeListener) {
            ((PayfunEmvSwipeController.EmvSwipeListener) EmvSwipeController.listener).onDataReceived(enabled, params);
        }
    }
}
