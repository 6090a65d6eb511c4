/*
 * Runnable that passes the stored string array to the static listener's n method when run.
 */
package app.emv;

public class StringArrayNotifyTask implements Runnable {

    private final String[] list;

    public StringArrayNotifyTask(EmvSwipeController paramEmvSwipeController, String[] paramArrayOfString) {
        this.list = paramArrayOfString;
    }

    @Override // Runnable
    public void run() {
        EmvSwipeController.listener.n(this.list);
    }
}
