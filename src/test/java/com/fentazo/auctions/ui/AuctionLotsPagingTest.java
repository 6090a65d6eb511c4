package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.auction.ui.EditShippingAddressFragmentTest;

import backend.BackendServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.GetAuctionsResponseEvent;
import com.fentazo.auctions.svc.api.timed.TimedAuctionService;
import com.fentazo.auctions.svc.job.auction.GetAuctionsJob;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.widget.smartrecyclerview.SmartPaginationRecyclerAdapter;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An auction with more lots than one page (22; the backend pages 20): scrolling to the end loads the rest. */
@RunWith(RobolectricTestRunner.class)
public class AuctionLotsPagingTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
        backend = new BackendServer(new File(BackendServer.DATA_FILE), new HashMap<String, String>());
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    public static class Events {
        final LinkedBlockingQueue<GetAuctionsResponseEvent> received = new LinkedBlockingQueue<GetAuctionsResponseEvent>();

        public void onEvent(GetAuctionsResponseEvent event) {
            received.add(event);
        }
    }

    /** Lots of the list that are loaded (not placeholders waiting for their page). */
    private static int loaded(SmartPaginationRecyclerAdapter<?> adapter) {
        int n = 0;
        for (AuctionLotSummaryEntry lot : adapter.getItems()) {
            if (!lot.isFake() && lot.getTitle() != null) n++;
        }
        return n;
    }

    /** Bounded wait: lets the main looper run (and its clock move) between checks. */
    private static void awaitLoaded(SmartPaginationRecyclerAdapter<?> adapter, int count) throws Exception {
        for (int i = 0; i < 100 && loaded(adapter) != count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(count, loaded(adapter));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        BaseApplication app = BaseApplication.getAppInstance();
        app.getBrandingController().init();
        TimedAuctionService service = Robolectric.buildService(TimedAuctionService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TimedAuctionService.class), service.onBind(null));
        Events events = new Events();
        EventBus.getDefault().register(events);
        app.getJobManager().addJob(new GetAuctionsJob());
        AuctionSummaryEntry auction = events.received.poll(20, TimeUnit.SECONDS).auctions.get(1);
        EventBus.getDefault().unregister(events);
        assertEquals("Watches and Jewellery", auction.getTitle());

        Intent intent = new Intent(app, AuctionLotsActivity.class).putExtra(AuctionLotsActivity.ARG_AUCTION, auction);
        AuctionLotsActivity activity = Robolectric.buildActivity(AuctionLotsActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        SmartPaginationRecyclerAdapter<?> adapter = (SmartPaginationRecyclerAdapter<?>) list.getAdapter();
        awaitLoaded(adapter, 20);
        // the second page waits for the scroll
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(20, loaded(adapter));

        list.smoothScrollToPosition(adapter.getItemCount() - 1);
        awaitLoaded(adapter, 22);
        assertEquals("Pocket Watch 22", adapter.getItems().get(adapter.getItems().size() - 1).getTitle());
    }
}
