/*
 * When run, hands a table of AID update results to the static listener's onReturnUpdateAIDResult
 * callback.
 */
package app.emv;

import java.util.Hashtable;

public class UpdateAidResultCallback implements Runnable {
    public final Hashtable table;

    public UpdateAidResultCallback(EmvSwipeController controller, Hashtable table) {
        this.table = table;
    }

    @Override
    public void run() {
        EmvSwipeController.listener.onReturnUpdateAIDResult(table);
    }
}
