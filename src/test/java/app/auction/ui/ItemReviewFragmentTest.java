package app.auction.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import app.auction.comments.Comment;

import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingResponse;
import com.fentazo.auctions.event.LotCommentsResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.QueryInfo;
import com.fentazo.auctions.ui.BrandingActivity;
import com.fentazo.auctions.ui.CommentActivity;
import com.fentazo.auctions.ui.ItemReviewSinglePaneActivity;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Watching a lot, its comments and buy now from its review screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ItemReviewFragmentTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
        backend = new BackendServer(new File(BackendServer.DATA_FILE), Collections.<String, String>emptyMap());
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
    }

    @After
    public void freshEventBus() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void watchedLotIsOnTheWatchlist() throws Exception {
        EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        AuctionLotSummaryEntry lot = BaseApplication.getAppInstance().getApiService().getAuctionLotDetails(AuctionsApiURLs.getLotURL("100")).response;
        Intent intent = new Intent(BaseApplication.getAppInstance(), ItemReviewSinglePaneActivity.class)
                .putExtra(LotItemReviewFragment.LOT_ITEM, lot);
        ItemReviewSinglePaneActivity activity = Robolectric.buildActivity(ItemReviewSinglePaneActivity.class, intent).setup().get();
        ItemReviewFragment fragment = (ItemReviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        EditShippingAddressFragmentTest.await(() -> fragment.getLotDetail() != null);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_watch));
        EditShippingAddressFragmentTest.await(() ->
                BaseApplication.getAppInstance().getApiService().getAuctionLotDetails(AuctionsApiURLs.getLotURL("100")).response.isWatched());
    }

    @Test
    public void viewAllCommentsOpensTheComments() throws Exception {
        EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        AuctionLotSummaryEntry lot = BaseApplication.getAppInstance().getApiService().getAuctionLotDetails(AuctionsApiURLs.getLotURL("100")).response;
        ItemReviewSinglePaneActivity activity = Robolectric.buildActivity(ItemReviewSinglePaneActivity.class,
                new Intent(BaseApplication.getAppInstance(), ItemReviewSinglePaneActivity.class).putExtra(LotItemReviewFragment.LOT_ITEM, lot)).setup().get();
        ItemReviewFragment fragment = (ItemReviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        EditShippingAddressFragmentTest.await(() -> fragment.getLotDetail() != null);
        fragment.commentsController.listener = fragment.commentsListener; // as setupComments does for tenants using comments
        Comment[] two = new Gson().fromJson("[{\"content\":\"a\",\"created\":\"2026-01-12T10:00:00.000Z\"},{\"content\":\"b\",\"created\":\"2026-01-12T11:00:00.000Z\"}]", Comment[].class);
        fragment.onEventMainThread(new LotCommentsResponseEvent(new ArrayList<>(Arrays.asList(two)), new QueryInfo()));
        assertTrue(activity.findViewById(R.id.viewAllComments).performClick());
        assertEquals(CommentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The buy-now button shows the lot's auto-sell price; confirming bids that price. */
    @Test
    public void buyNowBidsTheAutoSellPrice() throws Exception {
        EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        // the tenant's branding turns the buy-now button on
        Robolectric.buildActivity(BrandingActivity.class).setup();
        EditShippingAddressFragmentTest.await(() -> BaseApplication.getAppInstance().getBrandingController().getBrandingResponse() != null);
        AuctionLotSummaryEntry lot = BaseApplication.getAppInstance().getApiService().getAuctionLotDetails(AuctionsApiURLs.getLotURL("100")).response;
        ItemReviewSinglePaneActivity activity = Robolectric.buildActivity(ItemReviewSinglePaneActivity.class,
                new Intent(BaseApplication.getAppInstance(), ItemReviewSinglePaneActivity.class).putExtra(LotItemReviewFragment.LOT_ITEM, lot)).setup().get();
        ItemReviewFragment fragment = (ItemReviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        EditShippingAddressFragmentTest.await(() -> fragment.getLotDetail() != null);
        assertTrue(activity.findViewById(R.id.btn_buy_now).performClick());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.textBuyNowHeader)).getText().toString().contains("5,000"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditShippingAddressFragmentTest.await(() -> {
            AuctionLotSummaryEntry now = BaseApplication.getAppInstance().getApiService().getAuctionLotDetails(AuctionsApiURLs.getLotURL("100")).response;
            return now.getTimedAuctionBid() != null && Double.valueOf(now.getTimedAuctionBid().getAmount(false)) == 5000;
        });
    }

    /** Following the lot's artist from its screen: the backend keeps the artist as watched. */
    @Test
    public void followingTheArtistReachesTheBackend() throws Exception {
        EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        Robolectric.buildActivity(BrandingActivity.class).setup();
        EditShippingAddressFragmentTest.await(() -> BaseApplication.getAppInstance().getBrandingController().getBrandingResponse() != null);
        AuctionLotSummaryEntry lot = BaseApplication.getAppInstance().getApiService().getAuctionLotDetails(AuctionsApiURLs.getLotURL("101")).response;
        ItemReviewSinglePaneActivity activity = Robolectric.buildActivity(ItemReviewSinglePaneActivity.class,
                new Intent(BaseApplication.getAppInstance(), ItemReviewSinglePaneActivity.class).putExtra(LotItemReviewFragment.LOT_ITEM, lot)).setup().get();
        ItemReviewFragment fragment = (ItemReviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        EditShippingAddressFragmentTest.await(() -> fragment.getLotDetail() != null);
        assertTrue(activity.findViewById(R.id.btnWatchArtist).isShown());
        activity.findViewById(R.id.btnWatchArtist).performClick();
        EditShippingAddressFragmentTest.await(() -> BaseApplication.getAppInstance().getApiService()
                .getAuctionLotDetails(AuctionsApiURLs.getLotURL("101")).response.getPrimaryArtist().isWatched());
    }

    /** A tenant whose branding leaves out the brand colour: its lots still open. */
    @Test
    public void aLotOpensUnderABrandingWithoutABrandColour() throws Exception {
        EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        JsonObject branding = JsonParser.parseString(new String(Files.readAllBytes(new File(BackendServer.DATA_FILE).toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("branding");
        branding.getAsJsonObject("colors").remove("brand_color");
        BaseApplication.getAppInstance().getBrandingController().init(new Gson().fromJson(branding, BrandingResponse.class));
        AuctionLotSummaryEntry lot = BaseApplication.getAppInstance().getApiService().getAuctionLotDetails(AuctionsApiURLs.getLotURL("100")).response;
        ItemReviewSinglePaneActivity activity = Robolectric.buildActivity(ItemReviewSinglePaneActivity.class,
                new Intent(BaseApplication.getAppInstance(), ItemReviewSinglePaneActivity.class).putExtra(LotItemReviewFragment.LOT_ITEM, lot)).setup().get();
        ItemReviewFragment fragment = (ItemReviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        EditShippingAddressFragmentTest.await(() -> fragment.getLotDetail() != null);
        assertEquals(lot.getTitle(), fragment.getLotDetail().getTitle());
    }
}
