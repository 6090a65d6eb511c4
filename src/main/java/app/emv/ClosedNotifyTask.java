/*
 * Runnable that calls k on the static controller listener when run.
 */
package app.emv;

public class ClosedNotifyTask implements Runnable {

    public ClosedNotifyTask(EmvSwipeController paramEmvSwipeController) {
    }

    @Override // Runnable
    public void run() {
        EmvSwipeController.listener.k();
    }
}
