package app.emv;

import java.util.Hashtable;

/**
 * Hands the VAS result and its data table to the shared listener. The controller argument is unused.
 */
public class VasResultTask implements Runnable {
    public final com.bbpos.bb03z.l_2.VASResult status;
    public final Hashtable data;

    public VasResultTask(EmvSwipeController controller, com.bbpos.bb03z.l_2.VASResult status, Hashtable data) {
        this.status = status;
        this.data = data;
    }

    @Override
    public void run() {
        EmvSwipeController.listener.r(status, data);
    }
}
