/*
 * Runnable that delivers a stored success flag and card number string unchanged to the listener's
 * onReturnEmvCardNumber callback when run.
 */
package app.emv;

public class EmvCardNumberTask implements Runnable {

    private final boolean success;

    private final String cardNumber;

    public EmvCardNumberTask(EmvSwipeController paramEmvSwipeController, boolean paramBoolean, String paramString) {
        this.success = paramBoolean;
        this.cardNumber = paramString;
    }

    @Override // Runnable
    public void run() {
        EmvSwipeController.listener.onReturnEmvCardNumber(this.success, this.cardNumber);
    }
}
