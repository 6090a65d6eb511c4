package app.emv;

import java.util.Hashtable;

/**
 * Reports the key exchange result to the shared listener. The controller argument is unused.
 */
public class KeyExchangeResultTask implements Runnable {
    public final boolean result;
    public final Hashtable data;

    public KeyExchangeResultTask(EmvSwipeController controller, boolean result, Hashtable data) {
        this.result = result;
        this.data = data;
    }

    @Override
    public void run() {
        EmvSwipeController.listener.c(result, data);
    }
}
