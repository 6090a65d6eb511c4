/*
 * Runnable that passes a success flag and a result Hashtable to the listener's
 * onReturnNfcDataExchangeResult callback when run; the table is handed over as stored, not copied.
 */
package app.emv;

import java.util.Hashtable;

public class NfcResultTask implements Runnable {

    private final boolean success;

    private final Hashtable result;

    public NfcResultTask(EmvSwipeController paramEmvSwipeController, boolean paramBoolean, Hashtable paramHashtable) {
        this.success = paramBoolean;
        this.result = paramHashtable;
    }

    @Override // Runnable
    public void run() {
        EmvSwipeController.listener.onReturnNfcDataExchangeResult(this.success, this.result);
    }
}
