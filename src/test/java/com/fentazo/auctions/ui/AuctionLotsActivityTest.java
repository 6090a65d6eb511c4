package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.GetAuctionsResponseEvent;
import com.fentazo.auctions.event.LotQueryResponseEvent;
import com.fentazo.auctions.svc.api.timed.TimedAuctionService;
import com.fentazo.auctions.svc.job.auction.GetAuctionsJob;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static app.auction.ui.EditShippingAddressFragmentTest.await;
import static app.auction.ui.EditShippingAddressFragmentTest.signIn;
import android.app.AlertDialog;
import android.content.DialogInterface;
import app.auction.ui.ItemReviewFragment;
import java.util.ArrayList;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.assertTrue;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import com.fentazo.auctions.ClassicAuctionInfoFragment;
import com.fentazo.auctions.adapter.lots.LotListRecyclerAdapter;
import org.junit.After;

/** Browse: an upcoming auction of the backend stand-in opens on its lots, headed by its info panel; a tap on a row opens that lot. */
@RunWith(RobolectricTestRunner.class)
public class AuctionLotsActivityTest {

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
    public void freshEventBus() throws Exception {
        app.auction.ui.EditShippingAddressFragmentTest.freshSingletons();
    }

    public static class Events {
        final LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<Object>();

        public void onEvent(GetAuctionsResponseEvent event) {
            received.add(event);
        }

        public void onEvent(LotQueryResponseEvent event) {
            received.add(event);
        }
    }

    /** Opens the index-th upcoming auction of the stand-in as a tap on it in the auctions list does. */
    private static AuctionLotsActivity open(int index, Events events) throws Exception {
        BaseApplication app = BaseApplication.getAppInstance();
        app.getBrandingController().init();
        // Robolectric hands a bound service's binder over only when told which one it is.
        TimedAuctionService service = Robolectric.buildService(TimedAuctionService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TimedAuctionService.class), service.onBind(null));
        EventBus.getDefault().register(events);
        app.getJobManager().addJob(new GetAuctionsJob());
        AuctionSummaryEntry auction = ((GetAuctionsResponseEvent) events.received.poll(20, TimeUnit.SECONDS)).auctions.get(index);

        Intent intent = new Intent(app, AuctionLotsActivity.class);
        intent.putExtra(AuctionLotsActivity.ARG_AUCTION, auction);
        return Robolectric.buildActivity(AuctionLotsActivity.class, intent).setup().get();
    }

    @Test
    public void auctionShowsItsLotsAndARowOpensTheLot() throws Exception {
        Events events = new Events();
        AuctionLotsActivity activity = open(0, events);
        LotQueryResponseEvent lots = (LotQueryResponseEvent) events.received.poll(20, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(events);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, lots.lots.size());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        // the auction header and the lot count come first
        app.auction.ui.EditShippingAddressFragmentTest.await(() -> list.getAdapter().getItemCount() == 2 + 4);

        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemReviewSinglePaneActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Harbour at Dawn", ((AuctionLotSummaryEntry) opened.getParcelableExtra(LotItemReviewFragment.LOT_ITEM)).getTitle());
    }

    @Test
    public void lotsScreenShowsTheAuctionInfoWhoseHeaderAndLinkWork() throws Exception {
        Events events = new Events();
        AuctionLotsActivity activity = open(0, events);
        EventBus.getDefault().unregister(events);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        await(() -> list.getAdapter().getItemCount() == 2 + 4);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);

        // the list's header holds the info panel, which loads the auction's details from the backend
        await(() -> ((LotListRecyclerAdapter) list.getAdapter()).getAuctionInfoFragment() != null);
        ClassicAuctionInfoFragment info = ((LotListRecyclerAdapter) list.getAdapter()).getAuctionInfoFragment();
        await(() -> info.getView() != null && info.getView().getVisibility() == View.VISIBLE
                && ((TextView) info.getView().findViewById(R.id.lblViewingInfo)).getText().length() > 0);
        View panel = info.getView();
        assertEquals("Spring Fine Art", ((TextView) panel.findViewById(R.id.lblTitle)).getText().toString());
        assertTrue(((TextView) panel.findViewById(R.id.lblEventDate)).getText().toString().startsWith("4 lots"));
        assertEquals("Viewing daily 10am to 5pm.", ((TextView) panel.findViewById(R.id.lblViewingInfo)).getText().toString().trim());

        // the header opens the viewing info and description, and closes them again
        TextView header = (TextView) panel.findViewById(R.id.lblExpandableTextViewHeader);
        assertEquals("Viewing information +", header.getText().toString());
        assertEquals(View.GONE, panel.findViewById(R.id.lblDescription).getVisibility());
        panel.findViewById(R.id.layoutExpandableAuctionInfo).performClick();
        assertEquals("Viewing information -", header.getText().toString());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.lblDescription).getVisibility());
        panel.findViewById(R.id.layoutExpandableAuctionInfo).performClick();
        assertEquals("Viewing information +", header.getText().toString());
        assertEquals(View.GONE, panel.findViewById(R.id.lblDescription).getVisibility());

        // a link in the description opens its page in the app's web view
        Spanned description = (Spanned) ((TextView) panel.findViewById(R.id.lblDescription)).getText();
        description.getSpans(0, description.length(), ClickableSpan.class)[0].onClick(panel);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("catalogue-notes", opened.getStringExtra(WebViewActivity.ARG_PAGE));
    }

    @Test
    public void jumpToLotScrollsTheListToThatLot() throws Exception {
        Events events = new Events();
        AuctionLotsActivity activity = open(0, events);
        EventBus.getDefault().unregister(events);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        await(() -> list.getAdapter().getItemCount() == 2 + 4 && activity.menu != null);

        // the menu item opens the search field; typing a lot number offers "Jump to lot 4" over the list
        activity.menu.performIdentifierAction(R.id.menu_jump_to_lot, 0);
        await(() -> activity.mSearchView.isShown());
        activity.mSearchView.setQuery("4", false);
        await(() -> activity.getJumpToLotPopup().isShown());
        assertEquals("Jump to lot 4", ((TextView) activity.getJumpToLotPopup().getChildAt(0)).getText().toString());

        // a tap on it asks the backend where lot 4 is and scrolls the list to its row (below the fold before)
        int height = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), height);
        list.layout(0, 0, 480, 300);
        assertTrue(list.findViewHolderForAdapterPosition(2 + 3) == null);
        activity.getJumpToLotPopup().performClick();
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), height);
            list.layout(0, 0, 480, 300);
            return list.findViewHolderForAdapterPosition(2 + 3) != null;
        });
        java.util.ArrayList<View> title = new java.util.ArrayList<View>();
        list.findViewHolderForAdapterPosition(2 + 3).itemView.findViewsWithText(title, "Harbour Study", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
    }

    /** A registered bidder opens the ended auction whose lots list shows its sold lot. */
    @Test
    public void aRegisteredBidderSeesTheSoldLot() throws Exception {
        signIn("alex@example.com", "secret123");
        BaseApplication app = BrowseScreensTest.startApp();
        Intent intent = new Intent(app, AuctionLotsActivity.class).putExtra(AuctionLotsActivity.ARG_AUCTION, app.getApiService().getAuction("3").response);
        AuctionLotsActivity activity = Robolectric.buildActivity(AuctionLotsActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        await(() -> list.getAdapter().getItemCount() == 2 + 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        ArrayList<View> sold = new ArrayList<View>();
        list.findViewHolderForAdapterPosition(2).itemView.findViewsWithText(sold, "Walnut Sideboard", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, sold.size());
    }

    /** Buy now on a lot opened from the lots list: the bid reaches the list, which redraws its rows. */
    @Test
    public void afterBuyNowTheListRedraws() throws Exception {
        signIn("alex@example.com", "secret123");
        BaseApplication app = BrowseScreensTest.startApp();
        // the tenant's branding turns the buy-now button on
        Robolectric.buildActivity(BrandingActivity.class).setup();
        await(() -> app.getBrandingController().getBrandingResponse() != null);
        Intent intent = new Intent(app, AuctionLotsActivity.class).putExtra(AuctionLotsActivity.ARG_AUCTION, app.getApiService().getAuction("1").response);
        AuctionLotsActivity activity = Robolectric.buildActivity(AuctionLotsActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        await(() -> list.getAdapter().getItemCount() == 2 + 4);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ItemReviewSinglePaneActivity lot = Robolectric.buildActivity(ItemReviewSinglePaneActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ItemReviewFragment fragment = (ItemReviewFragment) lot.getSupportFragmentManager().findFragmentById(R.id.fragment);
        await(() -> fragment.getLotDetail() != null);
        assertTrue(lot.findViewById(R.id.btn_buy_now).performClick());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the list hears of the bid and redraws the lot's row
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 2000);
            return activity.mLastItemSelected.getTimedAuctionBid() != null;
        });
    }
}
