/*
 * Forwards a session error code and message to the static listener's onReturnSessionError when
 * run; the controller argument is not stored.
 */
package app.emv;

import com.bbpos.audio.ReaderController;

public class NotifyResultCallback implements Runnable {
    public final ReaderController.SessionErrorCode result;
    public final String message;

    public NotifyResultCallback(EmvSwipeController controller, ReaderController.SessionErrorCode result, String message) {
        this.result = result;
        this.message = message;
    }

    @Override
    public void run() {
        EmvSwipeController.listener.onReturnSessionError(result, message);
    }
}
