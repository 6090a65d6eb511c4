package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import app.auction.ui.EditShippingAddressFragmentTest;

import backend.BackendServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;

import java.io.File;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu's calendar lists the stand-in's upcoming and calendar-only auctions under year headers; a row opens its lots. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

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

    @Test
    public void calendarListsTheAuctionsByDateAndARowOpensItsLots() throws Exception {
        BaseApplication app = BaseApplication.getAppInstance();
        app.getBrandingController().init();
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class, new Intent(app, CalendarActivity.class)).setup().get();
        GridView list = (GridView) activity.findViewById(R.id.list);
        // 2026: Spring Fine Art, Watches and Jewellery; 2099: Calendar preview: Books
        EditShippingAddressFragmentTest.await(() -> list.getAdapter().getCount() == 5);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        assertEquals("2026", ((TextView) list.getChildAt(0).findViewById(R.id.lblHeader)).getText().toString());
        assertEquals("Spring Fine Art", ((TextView) list.getChildAt(1).findViewById(R.id.lblTitle)).getText().toString());
        assertEquals("2099", ((TextView) list.getChildAt(3).findViewById(R.id.lblHeader)).getText().toString());
        assertEquals("Calendar preview: Books", ((TextView) list.getChildAt(4).findViewById(R.id.lblTitle)).getText().toString());

        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuctionLotsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", ((AuctionSummaryEntry) opened.getParcelableExtra(CatalogBaseActivity.ARG_AUCTION)).getId());
    }
}
