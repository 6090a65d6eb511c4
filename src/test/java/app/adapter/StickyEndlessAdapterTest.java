package app.adapter;

import static app.auction.ui.EditShippingAddressFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.auction.ui.AuctionQueryFragmentDefaultImpl;

import backend.BackendServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.BrandingActivity;
import com.fentazo.auctions.ui.HomeActivity;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen's auction list pages through its StickyEndlessAdapter: the first page (20 of 22
 * upcoming auctions), then the rest once the list is scrolled to its end, and no loading row after.
 */
@RunWith(RobolectricTestRunner.class)
public class StickyEndlessAdapterTest {

    private static BackendServer backend;

    /** The stock data with 20 more upcoming auctions, copies of the second one. */
    @BeforeClass
    public static void startBackend() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File(BackendServer.DATA_FILE).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray auctions = data.getAsJsonArray("auctions");
        for (int i = 1; i <= 20; i++) {
            JsonObject copy = auctions.get(1).deepCopy().getAsJsonObject();
            copy.addProperty("row_id", String.valueOf(100 + i));
            copy.addProperty("title", "Sale " + i);
            auctions.add(copy);
        }
        File file = File.createTempFile("backend-many-auctions", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        backend = new BackendServer(file, Collections.<String, String>emptyMap());
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void scrollingToTheEndOfTheHomeListLoadsTheNextPage() throws Exception {
        Robolectric.buildActivity(BrandingActivity.class).setup();
        await(() -> BaseApplication.getAppInstance().getBrandingController().getBrandingResponse() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AuctionQueryFragmentDefaultImpl list = (AuctionQueryFragmentDefaultImpl) home.getSupportFragmentManager().findFragmentById(R.id.fragment);
        await(() -> list.getAuctionSummaries().size() == 20);
        assertEquals("the first page, no loading row", 20, list.listAdapter.getCount());

        list.listView.setSelection(19);
        for (int i = 0; i < 100 && list.getAuctionSummaries().size() < 22; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("both pages, no loading row", 22, list.listAdapter.getCount());
        assertEquals("Sale 20", ((AuctionSummaryEntry) list.listAdapter.getItem(21)).getTitle());
    }
}
