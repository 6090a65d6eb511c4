package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.auction.ui.EditShippingAddressFragmentTest;

import backend.BackendServer;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.LotDetailsResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.Lot360ImagesRecord;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;
import com.fentazo.auctions.util.Utils;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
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

/** Lot media: from the lot screen, its description, documents, images and 360 view (a tap on it) open on the stand-in's lot. */
@RunWith(RobolectricTestRunner.class)
public class LotMediaScreensTest {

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

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void theLotsDescriptionDocumentsImagesAnd360Open() throws Exception {
        BaseApplication.getAppInstance().getBrandingController().init();
        Events events = new Events();
        EventBus.getDefault().register(events);
        Intent intent = new Intent(BaseApplication.getAppInstance(), ItemReviewSinglePaneActivity.class)
                .putExtra(ItemReviewBaseActivity.ARG_ITEM_TYPE, ItemReviewBaseActivity.ARG_ITEM_TYPE_LOT)
                .putExtra(LotItemReviewFragment.URL, AuctionsApiURLs.getLotURL("103"))
                .putExtra(LotItemReviewFragment.LOT_ITEM_ID, "103");
        ItemReviewSinglePaneActivity lot = Robolectric.buildActivity(ItemReviewSinglePaneActivity.class, intent).setup().get();
        AuctionLotDetailEntry detail = events.received.poll(20, TimeUnit.SECONDS).lotDetail;
        EventBus.getDefault().unregister(events);
        EditShippingAddressFragmentTest.await(() -> lot.getLotItemReviewFragment().getLotDetail() != null);

        lot.onDescriptionClick(lot.getWindow().getDecorView(), detail);
        DescriptionActivity description = next(lot, DescriptionActivity.class);
        assertEquals("Harbour Study", description.getSupportActionBar().getTitle().toString());
        assertEquals("Pencil and watercolour on paper.", ((TextView) description.findViewById(R.id.lblDescription)).getText().toString());

        lot.startActivity(new Intent(lot, DocumentActivity.class).putExtra(DocumentActivity.EXTRA_LOT_DETAILS, detail));
        DocumentActivity documents = next(lot, DocumentActivity.class);
        ListView list = (ListView) documents.findViewById(R.id.documentList);
        assertEquals(1, list.getAdapter().getCount());
        TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.lblTitle);
        assertEquals("Provenance notes", name.getText().toString());

        ImageView thumbnail = new ImageView(lot);
        thumbnail.setImageResource(R.drawable.ic_placeholder);
        Utils.openImageViewer(lot, thumbnail, detail.getImages(), 0);
        ImageReviewActivity images = next(lot, ImageReviewActivity.class);
        assertEquals(1, ((ViewPager) images.findViewById(R.id.viewPager)).getAdapter().getCount());
        images.findViewById(R.id.imgClose).performClick();
        assertTrue(images.isFinishing());

        // the lot screen's "360° images" view opens the lot's 360 frames
        assertTrue(lot.findViewById(R.id.lbl360Images).performClick());
        Lot360ImagesRecordsActivity spin = next(lot, Lot360ImagesRecordsActivity.class);
        assertEquals("All round", spin.records.get(0).getCaption());
        spin.findViewById(R.id.imgClose).performClick();
        assertTrue(spin.isFinishing());

        // the lot's 360 card, as ItemReviewFragment opens it: the stand-in answers with the viewer's page
        lot.startActivity(new Intent(lot, SpincarWebViewActivity.class).putExtra("spincar_url", detail.getSpincarURL()));
        SpincarWebViewActivity spincar = next(lot, SpincarWebViewActivity.class);
        EditShippingAddressFragmentTest.await(() -> spincar.getSupportFragmentManager().findFragmentById(R.id.fragment) != null);
    }

    @Test
    public void aDragRightFromTheFirstOfThreeFramesKeepsTheViewerOpen() throws Exception {
        String images = System.getProperty(TenantBuildRules.SERVER_URL_PROPERTY) + "/images/103-360-";
        Lot360ImagesRecord record = new Gson().fromJson("{\"caption\":\"All round\",\"frames\":[\"" + images + "0.png\",\""
                + images + "1.png\",\"" + images + "2.png\"]}", Lot360ImagesRecord.class);
        ArrayList<Lot360ImagesRecord> records = new ArrayList<Lot360ImagesRecord>();
        records.add(record);
        Intent intent = new Intent(BaseApplication.getAppInstance(), Lot360ImagesRecordsActivity.class)
                .putParcelableArrayListExtra(Lot360ImagesRecordsActivity.EXTRA_RECORDS, records);
        Lot360ImagesRecordsActivity spin = Robolectric.buildActivity(Lot360ImagesRecordsActivity.class, intent).setup().get();
        EditShippingAddressFragmentTest.await(() -> spin.imageSwitcher.getVisibility() == View.VISIBLE);

        // 30 pixels to the right, one and a half steps back from the first frame
        long down = SystemClock.uptimeMillis();
        for (int[] move : new int[][] {{MotionEvent.ACTION_DOWN, 200}, {MotionEvent.ACTION_MOVE, 215}, {MotionEvent.ACTION_MOVE, 230},
                {MotionEvent.ACTION_UP, 230}}) {
            spin.imageSwitcher.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), move[0], move[1], 300, 0));
        }
        assertFalse(spin.isFinishing());
    }
}
