/*
 * Runnable that passes a stored flag and string, unchanged, to the static listener's e method when
 * run.
 */
package app.emv;

public class StringNotifyTask implements Runnable {

    private final boolean success;

    private final String message;

    public StringNotifyTask(EmvSwipeController paramEmvSwipeController, boolean paramBoolean, String paramString) {
        this.success = paramBoolean;
        this.message = paramString;
    }

    @Override // Runnable
    public void run() {
        EmvSwipeController.listener.e(this.success, this.message);
    }
}
