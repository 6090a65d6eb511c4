/*
 * Runnable that calls g on the static controller listener when run.
 */
package app.emv;

public class CloseTask implements Runnable {

    public CloseTask(EmvSwipeController paramEmvSwipeController) {
    }

    @Override // Runnable
    public void run() {
        EmvSwipeController.listener.g();
    }
}
