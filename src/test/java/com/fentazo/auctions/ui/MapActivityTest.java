package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import app.auction.ui.MapAddressFragment;

import backend.BackendServer;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The lot's map: MapActivity opens with the address of the stand-in's lot, as the lot screen's map button passes it. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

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

    @Test
    public void theLotsAddressOpensOnTheMap() throws Exception {
        BaseApplication.getAppInstance().getBrandingController().init();
        LotMediaScreensTest.Events events = new LotMediaScreensTest.Events();
        EventBus.getDefault().register(events);
        Intent intent = new Intent(BaseApplication.getAppInstance(), ItemReviewSinglePaneActivity.class)
                .putExtra(ItemReviewBaseActivity.ARG_ITEM_TYPE, ItemReviewBaseActivity.ARG_ITEM_TYPE_LOT)
                .putExtra(LotItemReviewFragment.URL, AuctionsApiURLs.getLotURL("103"))
                .putExtra(LotItemReviewFragment.LOT_ITEM_ID, "103");
        ItemReviewSinglePaneActivity lot = Robolectric.buildActivity(ItemReviewSinglePaneActivity.class, intent).setup().get();
        AuctionLotDetailEntry detail = events.received.poll(20, TimeUnit.SECONDS).lotDetail;
        EventBus.getDefault().unregister(events);

        // as LotItemReviewFragmentHybridImpl's map button builds it
        Intent mapIntent = new Intent(lot, MapActivity.class).putExtra(MapActivity.EXTRA_ADDRESS, detail.getAddress());
        MapActivity map = Robolectric.buildActivity(MapActivity.class, mapIntent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("Location", map.getSupportActionBar().getTitle().toString());
        MapAddressFragment fragment = (MapAddressFragment) map.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // no Google services here: the map view stands in the layout with its own notice, the tiles never load
        assertNotNull(fragment.mapView.getParent());
        assertEquals("12 Quay Street", fragment.addressEntry.getAddressLineOne());
    }
}
