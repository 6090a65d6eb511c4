package com.fentazo.auctions.svc;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import k.b0;
import k.c0;
import k.d0.k.a_2;
import k.o_2;
import k.p_2;
import k.x;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.internal.Internal;

import okio.ByteString;

import auction.socket.handlers.WebSocketErrorHandler;
import auction.socket.handlers.WebSocketMessageHandler;
import auction.socket.handlers.WebSocketStatusHandler;

public class WebSocketHandler {
    public OkHttpClient client;
    public b0 call;
    public String url;
    public Handler openHandler;
    public Handler closeHandler;
    public Handler failHandler;
    public Listener listener;

    public enum ConnectionStatus {
        DISCONNECTED,
        CONNECTED
    }

    public WebSocketHandler(String _url) {
        OkHttpClient.b_2 builder = new OkHttpClient.b_2();
        builder.d(15, TimeUnit.SECONDS);
        builder.c(10, TimeUnit.SECONDS);
        builder.e(10, TimeUnit.SECONDS);
        builder.w = true;
        client = new OkHttpClient(builder);
        url = _url;
    }

    public interface Listener {
    }

    public class EmptyRequestBody extends c0 {
    }


    public void connect(final Listener l) {
        x.a_2 b = new x.a_2();
        b.d(url);
        final x request = b.a();
        a_2 socket = new a_2(request, new EmptyRequestBody(), new Random(), client.B);

        // Client used for the upgrade request, with its own protocol list
        OkHttpClient.b_2 builder = new OkHttpClient.b_2(client);
        builder.g = new p_2(o_2.a);
        List<Protocol> protocols = new ArrayList<>(a_2.x);
        if (!protocols.contains(Protocol.H2_PRIOR_KNOWLEDGE) && !protocols.contains(Protocol.HTTP_1_1)) {
            throw new IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: " + protocols);
        }
        if (protocols.contains(Protocol.H2_PRIOR_KNOWLEDGE) && protocols.size() > 1) {
            throw new IllegalArgumentException("protocols containing h2_prior_knowledge cannot use other protocols: "
                    + protocols);
        }
        if (protocols.contains(Protocol.HTTP_1_0)) {
            throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocols);
        }
        if (protocols.contains(null)) {
            throw new IllegalArgumentException("protocols must not contain null");
        }
        protocols.remove(Protocol.SPDY_3);
        builder.c = Collections.unmodifiableList(protocols);
        OkHttpClient upgradeClient = new OkHttpClient(builder);

        // WebSocket handshake headers
        x.a_2 upgradeBuilder = new x.a_2(socket.a);
        upgradeBuilder.c_4.f("Upgrade", "websocket");
        upgradeBuilder.c_4.f("Connection", "Upgrade");
        upgradeBuilder.c_4.f("Sec-WebSocket-Key", socket.e);
        upgradeBuilder.c_4.f("Sec-WebSocket-Version", "13");
        x upgradeRequest = upgradeBuilder.a();
        socket.f = Internal.instance.newWebSocketCall(upgradeClient, upgradeRequest);
        socket.f.timeout().b();
        socket.f.d(new k.d0.k.b_2(socket, upgradeRequest));
        call = socket;

        listener = l;

        openHandler = new Handler(new WebSocketMessageHandler(this));
        closeHandler = new Handler(new WebSocketStatusHandler(this));
        failHandler = new Handler(new WebSocketErrorHandler(this));
    }

    public void disconnect() {
        if (call != null) {
            a_2 socket = (a_2) call;
            socket.f.cancel();
        }

        listener = null;
        if (openHandler != null) openHandler.removeCallbacksAndMessages(null);
        if (closeHandler != null) closeHandler.removeCallbacksAndMessages(null);
    }

    public void sendText(String text) {
        a_2 ws = (a_2) call;
        Objects.requireNonNull(text, "text == null");
        ByteString data = ByteString.encodeUtf8(text);
        synchronized (ws) {
            if (!ws.s && !ws.o) {
                // close with code 1001 once the queued bytes would exceed 16 MiB
                if (ws.n + data.size() > 16777216L) {
                    ws.b(1001, null);
                } else {
                    ws.n += (long) data.size();
                    ws.m.add(new a_2.d_2(1, data));
                    ws.f();
                }
            }
        }
    }
}
