package app.emv;

import java.util.Hashtable;

/**
 * Reports the master key injection result to the shared listener. The controller argument is unused.
 */
public class InjectMasterKeyResultTask implements Runnable {
    public final boolean result;
    public final Hashtable data;

    public InjectMasterKeyResultTask(EmvSwipeController controller, boolean result, Hashtable data) {
        this.result = result;
        this.data = data;
    }

    @Override
    public void run() {
        EmvSwipeController.listener.b(result, data);
    }
}
