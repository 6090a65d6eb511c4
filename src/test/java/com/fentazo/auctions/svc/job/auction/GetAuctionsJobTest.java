/*
 * Runs GetAuctionsJob through the app's job manager against a BackendServer loaded from its data
 * file, and checks the upcoming and past auction lists it posts on the default EventBus. One
 * backend serves every test in the class, and its port is written into the server URL property
 * before any job runs. Each run registers a fresh collector, queues the job, waits up to 20
 * seconds for a response or an error event, then unregisters the collector.
 */
package com.fentazo.auctions.svc.job.auction;

import static org.junit.Assert.assertEquals;

import backend.BackendServer;

import com.fentazo.auctions.event.GetAuctionsErrorEvent;
import com.fentazo.auctions.event.GetAuctionsResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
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
import org.robolectric.RobolectricTestRunner;

/** Browsing: the upcoming and past auctions come from the backend stand-in through the job queue. */
@RunWith(RobolectricTestRunner.class)
public class GetAuctionsJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // An empty settings map, since these jobs use no realtime socket.
        backend = new BackendServer(new File(BackendServer.DATA_FILE), new HashMap<String, String>());
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    public static class Events {
        final LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<Object>();

        /**
         * The error event is collected too, so a failed request comes back from run and fails at
         * the cast to GetAuctionsResponseEvent instead of as a silent timeout.
         */
        public void onEvent(GetAuctionsResponseEvent event) {
            received.add(event);
        }

        public void onEvent(GetAuctionsErrorEvent event) {
            received.add(event);
        }
    }

    private Object run(GetAuctionsJob job) throws InterruptedException {
        Events events = new Events();
        // Registered before the job is queued, so the event cannot be posted while nobody listens.
        EventBus.getDefault().register(events);
        BaseApplication.getAppInstance().getJobManager().addJob(job);
        // Returns null if nothing arrives within 20 seconds; the caller's cast then gives null and
        // the next field access fails.
        Object event = events.received.poll(20, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(events);
        return event;
    }

    @Test
    public void upcomingAndPastAuctions() throws Exception {
        GetAuctionsResponseEvent upcoming = (GetAuctionsResponseEvent) run(new GetAuctionsJob());
        // The job built without arguments fetches the upcoming list and tags the response with
        // that URL as auctionsKey.
        assertEquals(AuctionsApiURLs.getUpcomingAuctionsURL(), upcoming.auctionsKey);
        assertEquals(2, upcoming.auctions.size());
        assertEquals("Spring Fine Art", upcoming.auctions.get(0).title);

        // The past list is chosen by passing its URL to the job explicitly.
        GetAuctionsResponseEvent past = (GetAuctionsResponseEvent) run(new GetAuctionsJob(AuctionsApiURLs.getPastAuctionsURL()));
        assertEquals(1, past.auctions.size());
        assertEquals("Autumn Design Sale", past.auctions.get(0).title);
    }
}
