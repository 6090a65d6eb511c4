package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import app.auction.ui.EditShippingAddressFragmentTest;
import app.jobs.auction2.LotDetailsJob;

import com.fentazo.auctions.GroupSelectFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.LotDetailsResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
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
import org.robolectric.shadows.ShadowLooper;

/** Bidding: the bid screen opens for a lot of the stand-in with the extras the lot screen puts; its Select opens the group picker. */
@RunWith(RobolectricTestRunner.class)
public class PlaceBidActivityTest {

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
        final LinkedBlockingQueue<LotDetailsResponseEvent> received = new LinkedBlockingQueue<LotDetailsResponseEvent>();

        public void onEvent(LotDetailsResponseEvent event) {
            received.add(event);
        }
    }

    /** The app's branding and lot 100's details, as the lot screen has them before it opens the bid screen. */
    private static LotDetailsResponseEvent loadLot100() throws InterruptedException {
        BaseApplication app = BaseApplication.getAppInstance();
        app.getBrandingController().init();
        Events events = new Events();
        EventBus.getDefault().register(events);
        app.getJobManager().addJob(new LotDetailsJob(AuctionsApiURLs.getLotURL("100")));
        LotDetailsResponseEvent event = events.received.poll(20, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(events);
        return event;
    }

    @Test
    public void opensForALot() throws Exception {
        BaseApplication app = BaseApplication.getAppInstance();
        LotDetailsResponseEvent event = loadLot100();

        Intent intent = new Intent(app, PlaceBidActivity.class);
        intent.putExtra("auction_info", event.lotDetail);
        intent.putExtra(".mode", 1);
        PlaceBidActivity activity = Robolectric.buildActivity(PlaceBidActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment));
        // the form's group picker (the tenant has group bidding) lists a signed-in bidder's groups
        EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        activity.findViewById(R.id.btnSelectGroup).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.currentFragment instanceof GroupSelectFragment);
    }

    /** Opening the group picker on a second bid screen lists the bidder's group with its own three lots, not six. */
    @Test
    public void groupPickerOpenedTwiceKeepsTheLotCount() throws Exception {
        BaseApplication app = BaseApplication.getAppInstance();
        LotDetailsResponseEvent event = loadLot100();
        EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");

        Intent intent = new Intent(app, PlaceBidActivity.class).putExtra("auction_info", event.lotDetail);
        PlaceBidActivity activity = null;
        for (int i = 0; i < 2; i++) {
            activity = Robolectric.buildActivity(PlaceBidActivity.class, intent).setup().get();
            activity.findViewById(R.id.btnSelectGroup).performClick();
            ShadowLooper.idleMainLooper();
        }

        ListView groups = activity.findViewById(R.id.view_groupselect_listview);
        TextView lotCount = groups.getAdapter().getView(2, null, groups).findViewById(R.id.view_grouplist_lotcount_textview);
        assertEquals("(3 lots)", lotCount.getText().toString());
    }
}
