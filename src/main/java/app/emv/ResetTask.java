/*
 * Runnable that calls d on the static controller listener when run.
 */
package app.emv;

public class ResetTask implements Runnable {

    public ResetTask(EmvSwipeController paramEmvSwipeController) {
    }

    @Override // Runnable
    public void run() {
        EmvSwipeController.listener.d();
    }
}
