/*
 * Logs each WebSocket connection status change at debug level, but only while the owner has a
 * listener. The status arrives as the message object and is not acted on otherwise.
 */
package auction.socket.handlers;

import android.os.Handler;
import android.os.Message;

import com.fentazo.auctions.svc.WebSocketHandler;

import timber.log.Timber;

public final class WebSocketStatusHandler implements Handler.Callback {

    public final WebSocketHandler owner;

    public WebSocketStatusHandler(WebSocketHandler owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (owner.listener != null) {
            final WebSocketHandler.ConnectionStatus status = (WebSocketHandler.ConnectionStatus) msg.obj;
            Timber.d(status.toString());
        }
        return true;
    }
}
