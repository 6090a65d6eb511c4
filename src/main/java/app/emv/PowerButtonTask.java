/*
 * Runnable that calls onPowerButtonPressed on the static controller listener when run.
 */
package app.emv;

public class PowerButtonTask implements Runnable {

    public PowerButtonTask(EmvSwipeController paramEmvSwipeController) {
    }

    @Override // Runnable
    public void run() {
        EmvSwipeController.listener.onPowerButtonPressed();
    }
}
