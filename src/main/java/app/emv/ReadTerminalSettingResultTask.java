package app.emv;

import java.util.Hashtable;

/**
 * Hands the terminal setting table to the shared listener. The controller argument is unused.
 */
public class ReadTerminalSettingResultTask implements Runnable {
    public final Hashtable table;

    public ReadTerminalSettingResultTask(EmvSwipeController controller, Hashtable table) {
        this.table = table;
    }

    @Override
    public void run() {
        EmvSwipeController.listener.p(table);
    }
}
