package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import app.auction.ui.AuctionQueryFragment;
import app.jobs.auction.SubmitBidsJob;

import backend.BackendServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.BidSubmitResponseEvent;
import com.fentazo.auctions.event.GetAuctionsResponseEvent;
import com.fentazo.auctions.event.LoginSuccessEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.job.user.RefreshUserDetailsJob;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Account: after a bid, "My bids" lists the auction the signed-in user bid in, with their either/or groups and single bids counted. */
@RunWith(RobolectricTestRunner.class)
public class UserBidsAuctionsActivityTest {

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

        public void onEvent(BidSubmitResponseEvent event) {
            received.add(event);
        }

        public void onEvent(GetAuctionsResponseEvent event) {
            received.add(event);
        }

        public void onEvent(UserProfileRefreshedEvent event) {
            received.add(event);
        }

        /** The next event of that type; events of other types in between are passed over. */
        <T> T next(Class<T> type) throws InterruptedException {
            Object event;
            do {
                event = received.poll(20, TimeUnit.SECONDS);
            } while (event != null && !type.isInstance(event));
            return type.cast(event);
        }
    }

    @Test
    public void myBidsListsTheAuctionBidIn() throws Exception {
        BaseApplication app = BaseApplication.getAppInstance();
        app.getBrandingController().init();
        Events events = new Events();
        EventBus.getDefault().register(events);
        app.getJobManager().addJob(new UserLoginJob("alex@example.com", "secret123"));
        events.next(LoginSuccessEvent.class);
        app.getJobManager().addJob(new SubmitBidsJob("1", "102", new Gson().fromJson("{\"lot_id\":\"102\",\"max_bid\":\"250\"}", BidEntry.class)));
        events.next(BidSubmitResponseEvent.class);
        app.getJobManager().addJob(new RefreshUserDetailsJob());
        events.next(UserProfileRefreshedEvent.class);
        ShadowLooper.idleMainLooper(); // the controllers take the refreshed profile on the main thread

        Intent intent = new Intent(app, UserBidsAuctionsActivity.class);
        intent.putExtra(AuctionQueryFragment.ARG_MODE, 0);
        UserBidsAuctionsActivity activity = Robolectric.buildActivity(UserBidsAuctionsActivity.class, intent).setup().get();
        GetAuctionsResponseEvent auctions = events.next(GetAuctionsResponseEvent.class);
        EventBus.getDefault().unregister(events);

        assertEquals(1, auctions.auctions.size());
        assertEquals("Spring Fine Art", auctions.auctions.get(0).title);
        // the auction's row counts the bidder's group ("Nautical", in the data) apart from the single bid just placed
        ShadowLooper.idleMainLooper();
        assertEquals("1 groups, 1 single bids", ((TextView) activity.findViewById(R.id.bid_auction_item_groups_bids_count)).getText().toString());
    }
}
