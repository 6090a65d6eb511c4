/*
 * Passes one NFC card-detect result and its data table to the shared static listener's F method.
 * The controller argument is not kept.
 */
package app.emv;

import java.util.Hashtable;

public class StatusNotifyTask implements Runnable {

    private final Hashtable data;
    private final com.bbpos.bb03z.l_2.NfcDetectCardResult status;

    public StatusNotifyTask(EmvSwipeController paramEmvSwipeController, com.bbpos.bb03z.l_2.NfcDetectCardResult status, Hashtable data) {
        this.status = status;
        this.data = data;
    }

    @Override // Runnable
    public void run() {
        EmvSwipeController.listener.F(this.status, this.data);
    }
}
