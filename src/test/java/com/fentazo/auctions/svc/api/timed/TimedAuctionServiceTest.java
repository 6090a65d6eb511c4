package com.fentazo.auctions.svc.api.timed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Message;

import auction.socket.handlers.WebSocketMessageHandler;
import backend.BackendServer;

import com.fentazo.auctions.svc.WebSocketHandler;
import com.fentazo.auctions.svc.job.PaymentProcessorTypeJob;
import com.fentazo.auctions.svc.node.RTRegisterAuctionLotsMap;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.OutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.internal.ws.RealWebSocket;

import realtime.RealtimeServer;

/** A bid by another bidder on a lot the user leads arrives from the timed socket as an outbid. */
@RunWith(RobolectricTestRunner.class)
public class TimedAuctionServiceTest {

    private RealtimeServer realtime;
    private BackendServer backend;

    @Before
    public void startServers() throws Exception {
        realtime = new RealtimeServer(new File(RealtimeServer.DATA_FILE), null);
        realtime.start(0, 0);
        backend = new BackendServer(new File(BackendServer.DATA_FILE),
                Collections.singletonMap("event_websocket_url", realtime.getTimedSocketUrl()));
        backend.realtime = realtime;
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
    }

    @After
    public void stopServers() throws Exception {
        backend.stop();
        realtime.stop();
    }

    public static class Events {
        final LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<Object>();

        public void onEvent(TimedAuctionEvent.Outbid event) {
            received.add(event);
        }

        public void onEvent(TimedAuctionEvent.Bid event) {
            received.add(event);
        }
    }

    /** A bidder elsewhere posting to the backend ("email:password" signs in). */
    private JsonObject post(String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.getBaseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", token.contains(":")
                ? "Basic " + Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8)) : "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void otherBiddersBidArrivesAsOutbid() throws Throwable {
        BaseApplication app = BaseApplication.getAppInstance();
        new PaymentProcessorTypeJob().onRun();
        app.startTimedSocketServiceIfNeeded();
        TimedAuctionService service = Robolectric.buildService(TimedAuctionService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        long deadline = System.currentTimeMillis() + 10000;
        while (service.webSocket.call == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        Events events = new Events();
        app.getTimedAuctionSocketEventBus().register(events);
        RTRegisterAuctionLotsMap watched = new Gson().fromJson("{\"auction_id\":\"1\",\"lot_ids\":[\"100\"]}", RTRegisterAuctionLotsMap.class);
        service.registerAuctionLots(Collections.singletonList(watched), "900");
        while (((RealWebSocket) service.webSocket.call).queueSize() > 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }

        String alex = post("/login", "alex@example.com:secret123", "grant_type=password").get("access_token").getAsString();
        post("/v1/auction/1/bid", alex, "{\"lot_id\":\"100\",\"max_bid\":\"1500\"}");
        assertTrue(events.received.poll(10, TimeUnit.SECONDS) instanceof TimedAuctionEvent.Bid);
        String sam = post("/login", "sam@example.com:letmein", "grant_type=password").get("access_token").getAsString();
        post("/v1/auction/1/registration", sam, "{}");
        post("/v1/auction/1/bid", sam, "{\"lot_id\":\"100\",\"max_bid\":\"1700\"}");

        Object event = events.received.poll(10, TimeUnit.SECONDS);
        assertTrue(event instanceof TimedAuctionEvent.Outbid);
        assertEquals("1700", ((TimedAuctionEvent.Outbid) event).payload.bid.getAmount(false));
        app.getTimedAuctionSocketEventBus().unregister(events);
    }

    @Test
    public void cutOffFrameIsReportedNotThrown() {
        WebSocketHandler socket = new WebSocketHandler("ws://127.0.0.1/timed");
        socket.listener = Robolectric.buildService(TimedAuctionService.class).create().get();
        assertTrue(new WebSocketMessageHandler(socket).handleMessage(Message.obtain(null, 0, "{\"type\":\"bid\",\"mess")));
    }
}
