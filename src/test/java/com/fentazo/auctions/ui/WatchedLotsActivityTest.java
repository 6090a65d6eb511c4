/*
 * Signs a user in against the local backend, then opens WatchedLotsActivity and checks that the
 * lot query it triggers returns only lot 101. The test builds TimedAuctionService itself and
 * registers its binder with the application's shadow before anything binds to it. Events are taken
 * straight from the queue in arrival order, so the first must be the login success and the next
 * the lot query response.
 */
package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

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

    @Test
    public void showsTheWatchedLot() throws Exception {
        BaseApplication app = BaseApplication.getAppInstance();
        app.getBrandingController().init();
        // Robolectric hands a bound service's binder over only when told which one it is.
        TimedAuctionService service = Robolectric.buildService(TimedAuctionService.class).create().get();
        // This is done before the activity is built, so a binding made during its setup can be
        // answered with this binder from onBind(null).
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TimedAuctionService.class), service.onBind(null));
        Events events = new Events();
        EventBus.getDefault().register(events);
        app.getJobManager().addJob(new UserLoginJob("alex@example.com", "secret123"));
        assertEquals(LoginSuccessEvent.class, events.received.poll(20, TimeUnit.SECONDS).getClass());

        Robolectric.buildActivity(WatchedLotsActivity.class).setup();
        // The cast assumes the next queued event is the lot response. A null after the 20-second
        // timeout passes the cast and then fails at lots.lots with a NullPointerException.
        LotQueryResponseEvent lots = (LotQueryResponseEvent) events.received.poll(20, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(events);

        assertEquals(1, lots.lots.size());
        // lots is iterated rather than indexed. After the size check, its first element is the
        // only one, and its id must be 101.
        assertEquals("101", lots.lots.iterator().next().getId());
    }
}
