/*
 * Runs a live-sale join and bids against a RealtimeServer started with its data file. The join
 * goes through JoinRoomJob on the default EventBus, and its response then starts
 * LiveAuctionService, which reports lots, bid results and new bids on the application's live-sales
 * bus. Events from both buses go to one Events subscriber, whose queue the test reads with next.
 * next keeps events of other types aside, so none is lost when socket and REST answers arrive out
 * of order.
 */
package com.fentazo.auctions.svc.api.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.jobs.live.JoinRoomJob;

import com.fentazo.auctions.lot_group.entities.LotWrapper;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import realtime.RealtimeServer;

/** Joining a live sale brings its current lot; a bid at the asking price is accepted, a lower one rejected. */
@RunWith(RobolectricTestRunner.class)
public class LiveAuctionServiceTest {

    private RealtimeServer server;

    @Before
    public void startServer() throws Exception {
        server = new RealtimeServer(new File(RealtimeServer.DATA_FILE), null);
        server.start(0, 0);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Subscriber for both buses: each onEvent overload queues its event type. received is filled
     * on the bus's delivery thread, while skipped is only touched by next on the test thread.
     */
    public static class Events {
        final LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<Object>();
        final List<Object> skipped = new ArrayList<Object>();

        public void onEvent(LiveSales.JoinRoomResponseEvent event) {
            received.add(event);
        }

        public void onEvent(LotWrapper event) {
            received.add(event);
        }

        public void onEvent(LiveSales.BidSentEvent event) {
            received.add(event);
        }

        public void onEvent(LiveSales.BidEventError event) {
            received.add(event);
        }

        public void onEvent(LiveSales.NewBidEvent event) {
            received.add(event);
        }
    }

    /** The first event of that type, received already (socket and REST answers race) or within 20 s. */
    private static Object next(Events events, Class<?> type) throws InterruptedException {
        // Set-aside events are checked first, so one that arrived before it was asked for is still
        // returned, once.
        for (Object event : events.skipped) {
            if (type.isInstance(event)) {
                events.skipped.remove(event);
                return event;
            }
        }
        Object event;
        // Events of other types are set aside in arrival order; a 20 s gap with nothing arriving
        // ends the loop and returns null.
        while ((event = events.received.poll(20, TimeUnit.SECONDS)) != null && !type.isInstance(event)) {
            events.skipped.add(event);
        }
        return event;
    }

    @Test
    public void joinShowsCurrentLotAndBidIsAccepted() throws Throwable {
        // The new-bid event later reports this token value as the bidder's user id.
        AuthController.getInstance().setAuthToken("bidder-900", "Bearer");
        // The auction's realtime server URL is the local server's base URL, so the job and the
        // service connect to it.
        AuctionSummaryEntry auction = new Gson().fromJson("{\"row_id\":\"2\",\"realtime_server_url\":\"" + server.getBaseUrl() + "\"}", AuctionSummaryEntry.class);
        Events events = new Events();
        EventBus.getDefault().register(events);
        // onRun is called directly on the test thread instead of through a job queue.
        new JoinRoomJob(auction, BaseApplication.getAppInstance()).onRun();
        LiveSales.JoinRoomResponseEvent joined = (LiveSales.JoinRoomResponseEvent) next(events, LiveSales.JoinRoomResponseEvent.class);
        // The default bus is only needed for the join response; later events come from the
        // live-sales bus.
        EventBus.getDefault().unregister(events);

        BaseApplication.getAppInstance().getLiveSalesEventBus().register(events);
        Intent intent = new Intent().putExtra(LiveAuctionService.AUCTION_KEY, auction)
                .putExtra(LiveAuctionService.JOIN_ROOM_RESPONSE_KEY, joined.getJoinRoomResponse());
        // startCommand delivers the intent carrying the auction and the join response to the
        // created service.
        Robolectric.buildService(LiveAuctionService.class, intent).create().startCommand(0, 1);
        LotWrapper lot = (LotWrapper) next(events, LotWrapper.class);
        assertEquals("200", lot.getId());

        EventBus bus = BaseApplication.getAppInstance().getLiveSalesEventBus();
        // Both bids are for lot 200, the lot the join reported; the lower one must produce an
        // error before the higher one is sent.
        bus.post(new LiveSales.BidEvent(false, "200", new BigDecimal("400")));
        assertTrue(next(events, LiveSales.BidEventError.class) instanceof LiveSales.BidEventError);
        bus.post(new LiveSales.BidEvent(false, "200", new BigDecimal("500")));
        LiveSales.BidSentEvent sent = (LiveSales.BidSentEvent) next(events, LiveSales.BidSentEvent.class);
        assertEquals("200", sent.getLiveBidResponse().getResponse().getId());
        // Besides the sent confirmation, the accepted bid comes back as a NewBidEvent carrying the
        // token set at the start.
        LiveSales.NewBidEvent shown = (LiveSales.NewBidEvent) next(events, LiveSales.NewBidEvent.class);
        assertEquals("bidder-900", shown.getBid().getUserId());
        bus.post(new LiveSales.LeaveRoomEvent());
        bus.unregister(events);
    }
}
