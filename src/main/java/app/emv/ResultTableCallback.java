/*
 * When run, hands a table of EMV data to the static listener's onReturnEmvData callback.
 */
package app.emv;

import java.util.Hashtable;

public class ResultTableCallback implements Runnable {
    public final Hashtable table;

    public ResultTableCallback(EmvSwipeController controller, Hashtable table) {
        this.table = table;
    }

    @Override
    public void run() {
        EmvSwipeController.listener.onReturnEmvData(table);
    }
}
