/*
 * Logs in with UserLoginJob, then submits the same BidEntry twice through SubmitBidsJob on the
 * application's job manager and reads the results off the EventBus. An Events subscriber queues
 * login, bid-response and bid-error events in arrival order, so each poll takes the outcome of the
 * job just added. The backend starts once for the class, and unlike the screen tests it does not
 * reset singletons first.
 */
package app.jobs.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.fentazo.auctions.event.BidSubmitErrorEvent;
import com.fentazo.auctions.event.BidSubmitResponseEvent;
import com.fentazo.auctions.event.LoginSuccessEvent;
import com.fentazo.auctions.svc.job.user.UserLoginJob;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bidding: a signed-in, registered bidder's bid becomes the lot's current bid; a lower one is refused. */
@RunWith(RobolectricTestRunner.class)
public class SubmitBidsJobTest {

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

    /**
     * Because each onEvent method is typed, only these three event types reach the queue.
     */
    public static class Events {
        final LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<Object>();

        public void onEvent(LoginSuccessEvent event) {
            received.add(event);
        }

        public void onEvent(BidSubmitResponseEvent event) {
            received.add(event);
        }

        public void onEvent(BidSubmitErrorEvent event) {
            received.add(event);
        }
    }

    @Test
    public void bidBecomesCurrentBidAndLowerBidIsRefused() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        BaseApplication.getAppInstance().getJobManager().addJob(new UserLoginJob("alex@example.com", "secret123"));
        // poll returns null if nothing is queued within 20 seconds, and null fails this instanceof
        // check.
        assertTrue(events.received.poll(20, TimeUnit.SECONDS) instanceof LoginSuccessEvent);

        BidEntry bid = new Gson().fromJson("{\"lot_id\":\"102\",\"max_bid\":\"250\"}", BidEntry.class);
        BaseApplication.getAppInstance().getJobManager().addJob(new SubmitBidsJob("1", "102", bid));
        // If the next event is an error instead, the cast throws and the test fails at this point.
        BidSubmitResponseEvent placed = (BidSubmitResponseEvent) events.received.poll(20, TimeUnit.SECONDS);
        assertEquals("102", placed.bidEntry.getLotId());
        assertEquals("250", placed.timedAuctionBidEntry.getAmount(false));

        // Resubmits the same 250 bid, which is expected to come back as a BidSubmitErrorEvent
        // carrying lot 102.
        BaseApplication.getAppInstance().getJobManager().addJob(new SubmitBidsJob("1", "102", bid));
        BidSubmitErrorEvent refused = (BidSubmitErrorEvent) events.received.poll(20, TimeUnit.SECONDS);
        assertEquals("102", refused.bidId);
        EventBus.getDefault().unregister(events);
    }
}
