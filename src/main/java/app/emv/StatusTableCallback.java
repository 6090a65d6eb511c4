/*
 * Carries a VAS status and a data table, and when run passes both to the static listener's
 * onReturnVasResult callback; the controller argument is not stored.
 */
package app.emv;

import com.bbpos.audio.ReaderController;
import java.util.Hashtable;

public class StatusTableCallback implements Runnable {
    public final ReaderController.VasStatus status;
    public final Hashtable data;

    public StatusTableCallback(EmvSwipeController controller, ReaderController.VasStatus status, Hashtable data) {
        this.status = status;
        this.data = data;
    }

    @Override
    public void run() {
        EmvSwipeController.listener.onReturnVasResult(status, data);
    }
}
