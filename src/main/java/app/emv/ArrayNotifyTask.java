/*
 * Runnable that passes the stored string array to the static listener's l method when run.
 */
package app.emv;

public class ArrayNotifyTask implements Runnable {

    private final String[] list;

    public ArrayNotifyTask(EmvSwipeController paramEmvSwipeController, String[] paramArrayOfString) {
        this.list = paramArrayOfString;
    }

    @Override // Runnable
    public void run() {
        EmvSwipeController.listener.l(this.list);
    }
}
