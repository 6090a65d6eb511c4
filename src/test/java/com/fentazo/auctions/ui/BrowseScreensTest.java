package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Parcel;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auction.lots.LotRowAdapter;
import app.auction.ui.EditShippingAddressFragmentTest;

import backend.BackendServer;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.LotQueryResponseEvent;
import com.fentazo.auctions.svc.api.timed.TimedAuctionService;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Browse: the drawer's browse lists the stand-in's categories, a tap opens that category's lots; a search lists matching lots under its title. */
@RunWith(RobolectricTestRunner.class)
public class BrowseScreensTest {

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

    @After
    public void fresh() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
    }

    public static class Events {
        final LinkedBlockingQueue<LotQueryResponseEvent> received = new LinkedBlockingQueue<LotQueryResponseEvent>();

        public void onEvent(LotQueryResponseEvent event) {
            received.add(event);
        }
    }

    /** What BrandingActivity leaves behind, and the lot lists' timed-auction service bound as a device binds it. */
    static BaseApplication startApp() {
        BaseApplication app = BaseApplication.getAppInstance();
        app.getBrandingController().init();
        TimedAuctionService service = Robolectric.buildService(TimedAuctionService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TimedAuctionService.class), service.onBind(null));
        return app;
    }

    private static String titles(LotQueryResponseEvent event) {
        StringBuilder sb = new StringBuilder();
        for (AuctionLotSummaryEntry lot : event.lots) sb.append(lot.getTitle()).append(';');
        return sb.toString();
    }

    @Test
    public void aCategoryOpensItsLots() throws Exception {
        BaseApplication app = startApp();
        BrowseActivity browse = Robolectric.buildActivity(BrowseActivity.class, new Intent(app, BrowseActivity.class)).setup().get();
        ListView list = (ListView) browse.findViewById(R.id.list);
        EditShippingAddressFragmentTest.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("Paintings", ((TextView) list.getChildAt(0)).getText().toString());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = shadowOf(browse).getNextStartedActivity();
        assertEquals(CatalogTwoPaneActivity.class.getName(), opened.getComponent().getClassName());
        Events events = new Events();
        EventBus.getDefault().register(events);
        CatalogTwoPaneActivity catalog = Robolectric.buildActivity(CatalogTwoPaneActivity.class, opened).setup().get();
        LotQueryResponseEvent lots = events.received.poll(20, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(events);
        assertEquals("Paintings", catalog.getSupportActionBar().getTitle().toString());
        assertTrue(titles(lots), titles(lots).contains("Harbour at Dawn;"));

        shadowOf(catalog).clickMenuItem(R.id.menu_filters);
        opened = shadowOf(catalog).getNextStartedActivity();
        assertEquals(SearchFiltersActivity.class.getName(), opened.getComponent().getClassName());
        SearchFiltersActivity filters = Robolectric.buildActivity(SearchFiltersActivity.class, opened).setup().get();
        assertTrue(((RecyclerView) filters.findViewById(R.id.sortByRecyclerView)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void aLotWatchedInItsDetailsShowsWatchedInTheList() throws Exception {
        BaseApplication app = startApp();
        Intent intent = new Intent(app, CatalogTwoPaneActivity.class).putExtra(CatalogTwoPaneActivity.lotsUrlKey, backend.getBaseUrl() + "/v1/auction/1/lots");
        ActivityController<CatalogTwoPaneActivity> screen = Robolectric.buildActivity(CatalogTwoPaneActivity.class, intent).setup();
        CatalogTwoPaneActivity catalog = screen.get();
        LotQueryFragment fragment = catalog.getLotQueryFragment();
        EditShippingAddressFragmentTest.await(() -> fragment.getLots().size() > 0);
        AuctionLotSummaryEntry lot = fragment.getLots().get(0);
        catalog.onLotItemClick(0, lot);
        // the details screen hands its own copy of the lot back on Back, now watched
        Parcel parcel = Parcel.obtain();
        lot.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AuctionLotSummaryEntry watched = AuctionLotSummaryEntry.CREATOR.createFromParcel(parcel);
        watched.setItemIsWatched(true);
        shadowOf(catalog).receiveResult(shadowOf(catalog).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(LotItemReviewFragment.AUCTION_LOT_SUMMARY_ENTRY, watched));
        assertTrue(fragment.getLots().get(0).isWatched());
        // the first lot row (after the auction header and the lot count) counts down the timed lot's time left
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        CountDownTimer countdown = ((LotRowAdapter.LotItemHolder) list.findViewHolderForAdapterPosition(2)).countDownTimer;
        assertTrue(shadowOf(countdown).hasStarted());
        // the closed screen's lot rows stop counting down
        screen.pause().stop().destroy();
        assertFalse("the closed catalog's lot row still counts down", shadowOf(countdown).hasStarted());
    }

    @Test
    public void flashAuctionsListTheirItems() throws Exception {
        BaseApplication app = startApp();
        FlashAuctionsActivity flash = Robolectric.buildActivity(FlashAuctionsActivity.class, new Intent(app, FlashAuctionsActivity.class)).setup().get();
        GridView list = (GridView) flash.findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("Chateau Lafite Rothschild 2000", ((TextView) list.getChildAt(0).findViewById(R.id.lblTitle)).getText().toString());
    }

    @Test
    public void aSearchListsTheMatchingLots() throws Exception {
        BaseApplication app = startApp();
        Events events = new Events();
        EventBus.getDefault().register(events);
        Intent intent = new Intent(app, CatalogResultsActivity.class)
                .putExtra(CatalogResultsActivity.searchQueryKey, "Night")
                .putExtra(CatalogResultsActivity.searchInKey, 4);
        CatalogResultsActivity results = Robolectric.buildActivity(CatalogResultsActivity.class, intent).setup().get();
        LotQueryResponseEvent lots = events.received.poll(20, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(events);
        assertEquals("Night Market;", titles(lots));
        assertEquals("Search results", results.getSupportActionBar().getTitle().toString());
    }
}
