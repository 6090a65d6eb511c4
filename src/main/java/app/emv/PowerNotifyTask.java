/*
 * Runnable that calls o on the static controller listener when run.
 */
package app.emv;

public class PowerNotifyTask implements Runnable {

    public PowerNotifyTask(EmvSwipeController paramEmvSwipeController) {
    }

    @Override // Runnable
    public void run() {
        EmvSwipeController.listener.o();
    }
}
