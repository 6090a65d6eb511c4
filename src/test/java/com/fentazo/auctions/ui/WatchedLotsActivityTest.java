package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.auction.ui.EditShippingAddressFragmentTest.await;

import android.content.ComponentName;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.lots.LotListRecyclerAdapterHeadersImpl;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;

import com.fentazo.auctions.event.LoginSuccessEvent;
import com.fentazo.auctions.event.LotQueryResponseEvent;
import com.fentazo.auctions.svc.api.timed.TimedAuctionService;
import com.fentazo.auctions.svc.job.user.UserLoginJob;
import backend.BackendServer;

import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Account: a signed-in user opens the watched lots and sees the lot they watch. */
@RunWith(RobolectricTestRunner.class)
public class WatchedLotsActivityTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer(new File(BackendServer.DATA_FILE), new HashMap<String, String>());
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    public static class Events {
        final LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<Object>();

        public void onEvent(LoginSuccessEvent event) {
            received.add(event);
        }

        public void onEvent(LotQueryResponseEvent event) {
            received.add(event);
        }
    }

    /** Signs alex in, with the timed-auction service bound; the returned listener stays registered. */
    private static Events signIn() throws InterruptedException {
        BaseApplication app = BaseApplication.getAppInstance();
        app.getBrandingController().init();
        // Robolectric hands a bound service's binder over only when told which one it is.
        TimedAuctionService service = Robolectric.buildService(TimedAuctionService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TimedAuctionService.class), service.onBind(null));
        Events events = new Events();
        EventBus.getDefault().register(events);
        app.getJobManager().addJob(new UserLoginJob("alex@example.com", "secret123"));
        assertEquals(LoginSuccessEvent.class, events.received.poll(20, TimeUnit.SECONDS).getClass());
        return events;
    }

    @Test
    public void showsTheWatchedLot() throws Exception {
        Events events = signIn();

        Robolectric.buildActivity(WatchedLotsActivity.class).setup();
        LotQueryResponseEvent lots = (LotQueryResponseEvent) events.received.poll(20, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(events);

        assertEquals(1, lots.lots.size());
        assertEquals("101", lots.lots.iterator().next().getId());
    }

    /** Back from a watched lot's screen (which hands the lot back), the Filters menu still opens the filters. */
    @Test
    public void filtersOpenAfterComingBackFromALot() throws Exception {
        Events events = signIn();

        ActivityController<WatchedLotsActivity> screen = Robolectric.buildActivity(WatchedLotsActivity.class).setup();
        WatchedLotsActivity activity = screen.get();
        events.received.poll(20, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(events);
        shadowOf(Looper.getMainLooper()).idle();

        // a tap on the watched lot opens it
        RecyclerView list = (RecyclerView) activity.getLotQueryFragment().getView().findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // a header row comes first, the lot last
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemReviewSinglePaneActivity.class.getName(), opened.getComponent().getClassName());

        // back on the lot screen hands the lot back, as ItemReviewBaseActivity.onBackPressed does
        AuctionLotSummaryEntry lot = opened.getParcelableExtra(LotItemReviewFragment.LOT_ITEM);
        Intent result = new Intent(opened).putExtra(LotItemReviewFragment.AUCTION_LOT_SUMMARY_ENTRY, lot);
        shadowOf(activity).receiveResult(opened, android.app.Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_filters));
        assertEquals(SearchFiltersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the header of the lot's started timed auction counts down the auction's time left
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        CountDownTimer countdown = ((LotListRecyclerAdapterHeadersImpl.HeaderViewHolder) list.findViewHolderForAdapterPosition(0)).timer;
        assertTrue(shadowOf(countdown).hasStarted());
        // the closed screen's header stops counting down
        screen.pause().stop().destroy();
        assertFalse("the closed watched lots screen's auction header still counts down", shadowOf(countdown).hasStarted());
    }
}
