/*
 * Tears down the timed-auction WebSocket service when the socket reports an error on the Handler's
 * thread. The message object carries the Throwable. With no listener set, the message is consumed
 * and ignored.
 */
package auction.socket.handlers;

import android.os.Handler;
import android.os.Message;

import com.fentazo.auctions.svc.WebSocketHandler;
import com.fentazo.auctions.svc.api.timed.TimedAuctionService;
import com.fentazo.auctions.util.TimedResponseCache;

import app.failure.WrappedException;
import timber.log.Timber;

public final class WebSocketErrorHandler implements Handler.Callback {

    public final WebSocketHandler owner;

    public WebSocketErrorHandler(WebSocketHandler owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (owner.listener != null) {
            Throwable error = (Throwable) msg.obj;
            TimedAuctionService service = (TimedAuctionService) owner.listener;
            Timber.e(error, "WebSocket Error", new Object[0]);
            // A failure while closing is logged and swallowed so the teardown below still runs.
            try {
                service.closeWebSocket();
            } catch (Exception e) {
                Object[] args = new Object[0];
                // log the failed close to every planted tree
                for (Timber.Tree tree : Timber.forest()) {
                    tree.d(e, "expected error closing error'd out WebSocket", args);
                }
            }
            // The reference is cleared even if the close failed, so the service keeps no reference
            // to the broken socket.
            service.webSocket = null;
            // A null error skips the event but still stops the service.
            if (error != null) {
                service.postEvent(new WrappedException(new Exception(error)));
            }
            TimedResponseCache.getInstance().setServiceStarted(false);
            service.stopSelf();
        }
        return true;
    }
}
