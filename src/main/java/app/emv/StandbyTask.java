/*
 * Runnable that calls onEnterStandbyMode on the static controller listener when run.
 */
package app.emv;

public class StandbyTask implements Runnable {

    public StandbyTask(EmvSwipeController paramEmvSwipeController) {
    }

    @Override // Runnable
    public void run() {
        EmvSwipeController.listener.onEnterStandbyMode();
    }
}
