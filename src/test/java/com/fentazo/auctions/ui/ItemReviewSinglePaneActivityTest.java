package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import app.auction.ui.EditShippingAddressFragmentTest;
import app.auction.ui.VideoPagerFragment;

import com.fentazo.auctions.LotItemReviewFragment;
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

/**
 * Lot: opened the way a lot notification opens it (the lot's URL), the screen loads and shows the lot's details;
 * a lot with a video shows it in the video pager; "Request a condition report" writes to the auction's address.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemReviewSinglePaneActivityTest {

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

    @Test
    public void showsTheLotsDetails() throws Exception {
        BaseApplication.getAppInstance().getBrandingController().init();
        Events events = new Events();
        EventBus.getDefault().register(events);
        Intent intent = new Intent(BaseApplication.getAppInstance(), ItemReviewSinglePaneActivity.class);
        intent.putExtra(ItemReviewBaseActivity.ARG_ITEM_TYPE, ItemReviewBaseActivity.ARG_ITEM_TYPE_LOT);
        intent.putExtra(LotItemReviewFragment.URL, AuctionsApiURLs.getLotURL("100"));
        intent.putExtra(LotItemReviewFragment.LOT_ITEM_ID, "100");
        ItemReviewSinglePaneActivity activity = Robolectric.buildActivity(ItemReviewSinglePaneActivity.class, intent).setup().get();
        LotDetailsResponseEvent event = events.received.poll(20, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(events);
        EditShippingAddressFragmentTest.await(() -> activity.getLotItemReviewFragment().getLotDetail() != null);

        assertEquals("Harbour at Dawn", event.lotDetail.getTitle());
        assertEquals("Harbour at Dawn", activity.getLotItemReviewFragment().getLotDetail().getTitle());
    }

    private static ItemReviewSinglePaneActivity openLot(String id) throws Exception {
        BaseApplication.getAppInstance().getBrandingController().init();
        Events events = new Events();
        EventBus.getDefault().register(events);
        Intent intent = new Intent(BaseApplication.getAppInstance(), ItemReviewSinglePaneActivity.class)
                .putExtra(LotItemReviewFragment.URL, AuctionsApiURLs.getLotURL(id))
                .putExtra(LotItemReviewFragment.LOT_ITEM_ID, id);
        ItemReviewSinglePaneActivity activity = Robolectric.buildActivity(ItemReviewSinglePaneActivity.class, intent).setup().get();
        events.received.poll(20, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(events);
        // the screen's own copy of the event comes on the main looper, maybe after the test's copy
        EditShippingAddressFragmentTest.await(() -> activity.getLotItemReviewFragment().getLotDetail() != null);
        return activity;
    }

    @Test
    public void aLotWithAVideoShowsIt() throws Exception {
        ItemReviewSinglePaneActivity activity = openLot("102");
        VideoPagerFragment videos = (VideoPagerFragment) activity.getLotItemReviewFragment().getChildFragmentManager().findFragmentById(R.id.youtubePlayerContainer);
        assertEquals(1, ((ViewPager) videos.getView().findViewById(R.id.youtubeVideoPager)).getAdapter().getCount());
    }

    @Test
    public void conditionReportRequestWritesToTheAuction() throws Exception {
        ItemReviewSinglePaneActivity activity = openLot("100");
        assertTrue(activity.findViewById(R.id.lblRequestConditionReport).performClick());
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("conditions@abc-auctions.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
