/*
 * Opens one OkHttp WebSocket to a fixed URL and forwards its events to three Android Handlers
 * whose callbacks receive this object. Status changes go to closeHandler, incoming text to
 * openHandler and failures to failHandler. connect builds the socket and the handlers and must run
 * before sendText, while disconnect cancels the socket and discards queued events.
 */
package com.fentazo.auctions.svc;

import android.os.Handler;
import android.os.Message;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.ws.RealWebSocket;

import auction.socket.handlers.WebSocketErrorHandler;
import auction.socket.handlers.WebSocketMessageHandler;
import auction.socket.handlers.WebSocketStatusHandler;

public class WebSocketHandler {
    public OkHttpClient client;
    public WebSocket call;
    public String url;
    public Handler openHandler;
    public Handler closeHandler;
    public Handler failHandler;
    public Listener listener;

    public enum ConnectionStatus {
        DISCONNECTED,
        CONNECTED
    }

    /**
     * Reads time out after 15 s, and connects and writes after 10 s; the URL is only stored here
     * and is first used when connect runs.
     */
    public WebSocketHandler(String _url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        client = builder.build();
        url = _url;
    }

    public interface Listener {
    }

    /**
     * Every event is posted with what 0 and its payload in obj: a ConnectionStatus, the text
     * frame, or the Throwable.
     */
    public class EmptyRequestBody extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            closeHandler.sendMessage(Message.obtain(closeHandler, 0, ConnectionStatus.CONNECTED));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            openHandler.sendMessage(Message.obtain(openHandler, 0, text));
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            closeHandler.sendMessage(Message.obtain(closeHandler, 0, ConnectionStatus.DISCONNECTED));
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            failHandler.sendMessage(Message.obtain(failHandler, 0, t));
        }
    }


    /**
     * Handler(Callback) binds to the calling thread's Looper, so connect must be called on a
     * thread that has one. The handlers are created before socket.connect so that no callback can
     * find them null.
     */
    public void connect(final Listener l) {
        Request.Builder b = new Request.Builder();
        b.url(url);
        final Request request = b.build();
        RealWebSocket socket = new RealWebSocket(request, new EmptyRequestBody(), new Random(), client.pingIntervalMillis());

        call = socket;

        listener = l;

        openHandler = new Handler(new WebSocketMessageHandler(this));
        closeHandler = new Handler(new WebSocketStatusHandler(this));
        failHandler = new Handler(new WebSocketErrorHandler(this));
        socket.connect(client);
    }

    public void disconnect() {
        if (call != null) {
            RealWebSocket socket = (RealWebSocket) call;
            // cancel drops the connection at once, without a close handshake.
            socket.cancel();
        }

        listener = null;
        // Clearing pending messages keeps events posted before disconnect from reaching the
        // callbacks.
        if (openHandler != null) openHandler.removeCallbacksAndMessages(null);
        if (closeHandler != null) closeHandler.removeCallbacksAndMessages(null);
    }

    public void sendText(String text) {
        // call is set only by connect; before that it is null and this line throws.
        RealWebSocket ws = (RealWebSocket) call;
        ws.send(text);
    }
}
