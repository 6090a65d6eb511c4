package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import app.auction.ui.EditShippingAddressFragmentTest;
import backend.BackendServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.GetAuctionsResponseEvent;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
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

/** Browse: the menu's past sales lists the stand-in's ended auctions; a tap opens its past lots. */
@RunWith(RobolectricTestRunner.class)
public class PastAuctionsActivityTest {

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
        final LinkedBlockingQueue<GetAuctionsResponseEvent> received = new LinkedBlockingQueue<GetAuctionsResponseEvent>();

        public void onEvent(GetAuctionsResponseEvent event) {
            received.add(event);
        }
    }

    @Test
    public void pastSalesListTheEndedAuctionsAndARowOpensItsLots() throws Exception {
        BaseApplication app = BaseApplication.getAppInstance();
        app.getBrandingController().init();
        Events events = new Events();
        EventBus.getDefault().register(events);
        PastAuctionsActivity activity = Robolectric.buildActivity(PastAuctionsActivity.class, new Intent(app, PastAuctionsActivity.class)).setup().get();
        events.received.poll(20, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(events);
        GridView list = (GridView) activity.findViewById(R.id.list);
        // the screen's own copy of the event comes on the main looper, maybe after the test's copy
        EditShippingAddressFragmentTest.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("Autumn Design Sale", ((TextView) list.getChildAt(0).findViewById(R.id.lblTitle)).getText().toString());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatalogTwoPaneActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", ((AuctionSummaryEntry) opened.getParcelableExtra(CatalogBaseActivity.ARG_AUCTION)).getId());
    }
}
