/*
 * Runnable that calls i on the static controller listener when run.
 */
package app.emv;

public class StopTask implements Runnable {

    public StopTask(EmvSwipeController paramEmvSwipeController) {
    }

    @Override // Runnable
    public void run() {
        EmvSwipeController.listener.i();
    }
}
