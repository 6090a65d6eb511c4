/*
 * Runs a WebSocket connection to the URL given in the start intent and watches it for missed
 * heartbeats. onStartCommand swaps in a new WebSocketHandler and queues MSG_CONNECT through the
 * Messenger, and Connect/Disconnect events from the application event bus queue MSG_CONNECT or
 * MSG_DISCONNECT the same way, so connect and disconnect work runs on a private HandlerThread.
 * Each heartbeat callback sends the RT registration message once per connection and re-arms a
 * one-second check. That check posts an EmptyMarker event when beats are late and tears down and
 * reconnects the socket when they are very late.
 */
package com.fentazo.auctions.svc.api.timed;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import app.failure.EmptyMarker;

import com.fentazo.auctions.svc.WebSocketHandler;
import com.fentazo.auctions.svc.node.RTRegister;
import com.fentazo.auctions.svc.node.RTRegisterAuctionLotsMap;
import com.fentazo.auctions.svc.node.RTRegisterMessage;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.JsonParser;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.TimedResponseCache;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TimedAuctionService extends Service implements android.os.Handler.Callback, WebSocketHandler.Listener {

    public static final String CLASS_NAME = TimedAuctionService.class.getCanonicalName();

    private static final int MSG_CONNECT = 1;
    private static final int MSG_DISCONNECT = 2;

    public static final String EXTRA_URL = CLASS_NAME + ".URL";

    /**
     * Serves both as the period of the heartbeat check and as the grace allowed past
     * HEARTBEAT_TIMEOUT_MS before a beat counts as late.
     */
    private static final long HEARTBEAT_CHECK_INTERNAL_MS = 1000L;

    /**
     * A gap longer than this plus one check interval (21 s) is reported as late; a gap longer than
     * three times this (60 s) forces a reconnect.
     */
    private static final long HEARTBEAT_TIMEOUT_MS = 20000L;

    public final IBinder binder = new LocalBinder();

    /**
     * Wall-clock time in milliseconds of the latest heartbeat; it stays 0 until the first one,
     * which also skips the gap log in startHeartbeat.
     */
    public long lastBeatTime = 0L;

    /**
     * Tells the check runnable whether to reschedule itself; it is cleared on disconnect, on
     * shutdown and on a forced reconnect.
     */
    public boolean heartbeating = false;

    /**
     * Whether the RT registration message has gone out on the current connection; connect() and
     * shutdown() reset it so the next heartbeat sends it again.
     */
    public boolean registered;

    public Handler handler;

    public Messenger messenger;

    /**
     * Returned from onBind so that clients in the same process can reach this service instance
     * directly.
     */
    public class LocalBinder extends Binder {
        public TimedAuctionService getService() {
            return TimedAuctionService.this;
        }
    }

    public WebSocketHandler webSocket;

    public Runnable heartbeatRunnable = new Runnable() {

        @Override
        public void run() {
            Timber.d("HeartbeatRunnable.");

            //Have we missed a heartbeat?
            long time = System.currentTimeMillis();

            // Elapsed time minus the timeout: with the last beat 25 s ago this is 5000, which is
            // late but not stale; 61 s ago gives 41000, which triggers the reconnect below.
            long latency = (time - lastBeatTime) - HEARTBEAT_TIMEOUT_MS;

            if (latency > HEARTBEAT_CHECK_INTERNAL_MS) {
                postEvent(new EmptyMarker());
            }

            // The runnable is not reposted on this path, so checking resumes only once the new
            // connection delivers a heartbeat and startHeartbeat arms it again.
            if (latency > (HEARTBEAT_TIMEOUT_MS * 2L)) {
                heartbeating = false;

                try  {
                    Timber.i("Closing WebSocket because of latency issues...");
                    webSocket.disconnect();
                } catch (Exception e) {
                    Timber.e(e, "Error closing WebSocket");
                }

                Timber.i("Attempt to reconnect the websocket...");
                connect();
            } else {
                //Still good, recycle
                if (heartbeating) {
                    // Keeps polling once a second until a new beat re-arms it or heartbeating is
                    // cleared.
                    handler.postDelayed(this, HEARTBEAT_CHECK_INTERNAL_MS);
                }
            }
        }
    };

    public void connect() {
        try  {
            // Reset first so that the first heartbeat of the new connection sends the registration
            // again.
            registered = false;
            if (webSocket != null) {
                webSocket.disconnect();
            }
            // Passes this service as the listener, which is how onHeartbeat and onMessageError get
            // called.
            webSocket.connect(this);
        } catch (Exception e) {
            Timber.d("TimedAuctionService connect error: %s", e.getMessage());
        }
    }

    public void closeWebSocket() {
        if (webSocket != null) {
            webSocket.disconnect();
        }
    }

    public void onHeartbeat() {
        startHeartbeat();
    }

    public void onMessageError() {
        Timber.w("Could not handle a WebSocket message");
    }

    /**
     * Called for every heartbeat: it sends the one-time registration, records the beat time and
     * restarts the check timer.
     */
    public void startHeartbeat() {
        long time = System.currentTimeMillis();

        //Register for RT messages once per connection
        if (!registered) {
            RTRegisterMessage regMessage = new RTRegisterMessage();

            String regMsg = JsonParser.getInstance().toJson(regMessage);
            webSocket.sendText(regMsg);

            Timber.d("Register for RT messages: %s", regMsg);

            registered = true;
        }

        if (lastBeatTime > 0) {
            Timber.d("timeSinceLastBeat: %d", (time - lastBeatTime));
        }

        lastBeatTime = time;
        heartbeating = true;

        // Removing the pending check before posting a new one keeps at most one check queued, so
        // frequent beats never stack up timers.
        handler.removeCallbacks(heartbeatRunnable);
        handler.postDelayed(heartbeatRunnable, HEARTBEAT_CHECK_INTERNAL_MS);
    }

    /**
     * Delivers the event on the application-wide timed auction bus, the same bus this service
     * listens on.
     */
    public final void postEvent(Object event) {
        BaseApplication.get(this).getTimedAuctionSocketEventBus().post(event);
    }

    /**
     * Clearing every callback and message on the handler (a null token matches all) also stops any
     * queued connect and the heartbeat check.
     */
    public final void shutdown() {
        handler.removeCallbacksAndMessages(null);
        heartbeating = false;
        registered = false;
        if (webSocket != null) {
            webSocket.disconnect();
        }

        TimedResponseCache.getInstance().setServiceStarted(false);
    }

    /**
     * The Messenger wraps this service's own handler, so the message is handled on the
     * HandlerThread; if delivery fails it is logged and dropped.
     */
    public final void sendMessage(Message msg) {
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            Timber.e(e, "Dropping msg on the floor (%d)", msg.what);
        }
    }

    /**
     * Builds a registration for the given customer and sends it if a socket exists; the JSON is
     * logged either way.
     */
    public void registerAuctionLots(List<RTRegisterAuctionLotsMap> listenAuctionLotsMap, String customerId) {
        // create a register message
        RTRegisterMessage regMessage = new RTRegisterMessage();

        RTRegister register = new RTRegister();
        register.setCustomerId(customerId);

        regMessage.setMessage(register);

        DefaultBuildRules buildRules = DefaultBuildRules.getInstance();
        // The build feature flag decides the payload: either the full lots map, or only the
        // auction IDs from it, in list order.
        if (buildRules.isFeatureWebSocketListenAuctionLotsMap()) {
            register.setListenAuctionLotsMap(listenAuctionLotsMap);
        } else {
            // For example, two map entries with auction IDs A and B produce the list [A, B].
            ArrayList<String> auctionsIds = new ArrayList<>();
            for (int index = 0; index < listenAuctionLotsMap.size(); index++) {
                RTRegisterAuctionLotsMap map = listenAuctionLotsMap.get(index);
                auctionsIds.add(map.getAuctionId());
            }
            register.setAuctionIds(auctionsIds);
        }
        String json = JsonParser.getInstance().toJson(regMessage);
        if (webSocket != null) {
            webSocket.sendText(json);
        }
        LogUtil.LOGD(CLASS_NAME, "Register for RT messages: %s", json);
    }

    /**
     * Runs on the HandlerThread looper. It returns true for every code, unknown ones included, so
     * each message counts as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {

            case MSG_CONNECT:
                connect();
                break;

            case MSG_DISCONNECT:
                // Heartbeat polling stops before the socket closes, so no check fires afterwards
                // and triggers a reconnect.
                heartbeating = false;
                handler.removeCallbacks(heartbeatRunnable);
                closeWebSocket();
                break;

            default:
                break;
        }

        return true;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("Starting timed auction service");

        // The background thread that runs all connect and disconnect work and the heartbeat
        // checks.
        HandlerThread thread = new HandlerThread("TimedAuctionSocketService");
        thread.start();

        Looper looper = thread.getLooper();

        handler = new Handler(looper, this);

        messenger = new Messenger(handler);

        BaseApplication app = BaseApplication.get(this);
        // Registering here is what lets the two onEventMainThread methods receive Connect and
        // Disconnect events.
        app.getTimedAuctionSocketEventBus().register(this);
    }

    @Override
    public void onDestroy() {
        BaseApplication app = BaseApplication.get(this);
        app.getTimedAuctionSocketEventBus().unregister(this);

        // Shutdown runs before the looper quits, so pending callbacks are cleared while the
        // handler is still live.
        shutdown();

        handler.getLooper().quit();

        stopSelf();

        super.onDestroy();
    }

    /**
     * Connects by forwarding a message to the handler thread instead of touching the socket on the
     * bus delivery thread.
     */
    public void onEventMainThread(TimedAuctionEvent.Connect event) {
        Message msg = Message.obtain();
        msg.what = MSG_CONNECT;
        sendMessage(msg);
    }

    public void onEventMainThread(TimedAuctionEvent.Disconnect event) {
        Message msg = Message.obtain();
        msg.what = MSG_DISCONNECT;
        sendMessage(msg);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        String url = intent.getStringExtra(EXTRA_URL);

        // Closes any earlier socket before replacing it, so a repeated start does not leave the
        // old connection open.
        closeWebSocket();
        webSocket = new WebSocketHandler(url);

        Message msg = Message.obtain();
        msg.what = MSG_CONNECT;
        sendMessage(msg);

        // START_NOT_STICKY: the system does not recreate the service after killing it unless start
        // intents are still pending.
        return START_NOT_STICKY;
    }
}
