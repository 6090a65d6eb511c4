/*
 * Holds a table and, when run, hands it to the static listener's onReturnReadAIDResult callback.
 */
package app.emv;

import java.util.Hashtable;

public class ReadAidResultCallback implements Runnable {
    public final Hashtable table;

    public ReadAidResultCallback(EmvSwipeController controller, Hashtable table) {
        this.table = table;
    }

    @Override
    public void run() {
        EmvSwipeController.listener.onReturnReadAIDResult(table);
    }
}
