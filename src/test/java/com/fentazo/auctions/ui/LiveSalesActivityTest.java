package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.auction.ui.BidHistoryFragment;
import app.auction.ui.EditShippingAddressFragmentTest;
import app.jobs.live.JoinRoomJob;

import backend.BackendServer;

import com.fentazo.auctions.VideoItemReviewContainerFragmentDefaultImpl;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.lot_group.entities.LotWrapper;
import com.fentazo.auctions.svc.job.user.RefreshUserDetailsJob;
import com.fentazo.auctions.svc.api.live.LiveAuctionService;
import com.fentazo.auctions.svc.api.live.LiveSales;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.RTOffIncrementBidding;
import com.fentazo.auctions.svc.node.RTBid;
import com.fentazo.auctions.svc.node.RegisterToBidRequest;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.LiveSalesBasePresenter;
import com.fentazo.auctions.util.TenantBuildRules;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import realtime.RealtimeServer;

/**
 * Live sale: after joining the stand-in's live sale, the bidding room opens in the tenant's branding and shows the
 * current lot; an approved registrant sees their paddle and the bid slider, and their bid carries that paddle.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSalesActivityTest {

    private static BackendServer backend;
    private static RealtimeServer server;

    @BeforeClass
    public static void startServers() throws Exception {
        backend = new BackendServer(new File(BackendServer.DATA_FILE), new HashMap<String, String>());
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
        server = new RealtimeServer(new File(RealtimeServer.DATA_FILE), backend::realtimeUser);
        server.start(0, 0);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        server.stop();
        backend.stop();
    }

    public static class Events {
        final LinkedBlockingQueue<LiveSales.JoinRoomResponseEvent> received = new LinkedBlockingQueue<LiveSales.JoinRoomResponseEvent>();

        public void onEvent(LiveSales.JoinRoomResponseEvent event) {
            received.add(event);
        }
    }

    /** Joins the stand-in's live sale and opens the bidding room, as the catalog does on a JoinRoomResponseEvent. */
    private static LiveSalesActivity openRoom(BaseApplication app) throws Throwable {
        AuctionSummaryEntry auction = new Gson().fromJson("{\"row_id\":\"2\",\"realtime_server_url\":\"" + server.getBaseUrl()
                + "\",\"lot_url\":\"" + backend.getBaseUrl() + "/v1/auction/2/lots\"}", AuctionSummaryEntry.class);
        Events events = new Events();
        EventBus.getDefault().register(events);
        new JoinRoomJob(auction, app).onRun();
        LiveSales.JoinRoomResponseEvent joined = events.received.poll(20, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(events);

        Intent intent = new Intent(app, LiveSalesActivity.class)
                .putExtra(LiveAuctionService.JOIN_ROOM_RESPONSE_KEY, joined.getJoinRoomResponse())
                .putExtra(LiveAuctionService.AUCTION_KEY, joined.getAuction());
        LiveSalesActivity room = Robolectric.buildActivity(LiveSalesActivity.class, intent).setup().get();
        Intent service = shadowOf(room).getNextStartedService();
        Robolectric.buildService(LiveAuctionService.class, service).create().startCommand(0, 1);
        EditShippingAddressFragmentTest.await(() -> room.lotWrapper != null);
        return room;
    }

    @Test
    public void theRoomShowsTheCurrentLot() throws Throwable {
        BaseApplication app = BrowseScreensTest.startApp();
        // the tenant's own branding (its colours), as BrandingActivity leaves it
        Robolectric.buildActivity(BrandingActivity.class).setup();
        EditShippingAddressFragmentTest.await(() -> app.getBrandingController().getBrandingResponse() != null);
        AuthController.getInstance().setAuthToken("bidder-900", "Bearer");
        LiveSalesActivity room = openRoom(app);
        assertEquals("Silver Tea Service", room.lotWrapper.getLot().getTitle());
        assertEquals(room.getString(R.string.live_auction), room.getSupportActionBar().getTitle().toString());
        // the room's views: the timeline popup names the lot, the room info shows its title
        EditShippingAddressFragmentTest.await(() -> room.<TextView>findViewById(R.id.leftPopupView).length() > 0);
        assertEquals(room.getString(R.string.lot_number, "1"), room.<TextView>findViewById(R.id.leftPopupView).getText().toString());
        assertEquals("Silver Tea Service", ((VideoItemReviewContainerFragmentDefaultImpl) room.presenter.mAdapter.videoFragment).lblLotTitle.getText().toString());
        app.getLiveSalesEventBus().post(new LiveSales.LeaveRoomEvent());
    }

    @Test
    public void theLiveMarkFollowsTheLotToTheFirstPlaceOfTheTimeline() throws Throwable {
        BaseApplication app = BrowseScreensTest.startApp();
        AuthController.getInstance().setAuthToken("bidder-900", "Bearer");
        LiveSalesActivity room = openRoom(app);
        EditShippingAddressFragmentTest.await(() -> room.lotsLoaded && !room.paginationHelper.adapter.getItems().isEmpty());
        // the auctioneer moves on to the lot listed first in the timeline
        room.lotWrapper.getLot().setId(room.paginationHelper.adapter.getItem(0).getId());
        room.onLotMessage(room.lotWrapper);
        assertEquals(0, room.currentLotPosition);
        app.getLiveSalesEventBus().post(new LiveSales.LeaveRoomEvent());
    }

    public static class Bids {
        final LinkedBlockingQueue<LiveSales.NewBidEvent> received = new LinkedBlockingQueue<LiveSales.NewBidEvent>();

        public void onEvent(LiveSales.NewBidEvent event) {
            received.add(event);
        }
    }

    @Test
    public void anApprovedRegistrantBidsWithTheirPaddle() throws Throwable {
        BaseApplication app = BrowseScreensTest.startApp();
        UserController users = EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        // registered for the sale (as the registration screens do); the stand-in approves at once
        app.getApiService().registerForAuction("2", new RegisterToBidRequest());
        users.customerDetails = null;
        users.jobManager.addJobInBackground(new RefreshUserDetailsJob());
        EditShippingAddressFragmentTest.await(() -> users.findRegistration("2") != null);
        String paddle = users.findRegistration("2").getPaddle();

        LiveSalesActivity room = openRoom(app);
        assertEquals(room.getString(R.string.auction_room_paddle, paddle), room.presenter.paddleTextView.getText().toString());
        assertEquals(View.VISIBLE, room.presenter.slideToBidView.getVisibility());
        Bids bids = new Bids();
        app.getLiveSalesEventBus().register(bids);
        room.onSlideConfirmed();
        EditShippingAddressFragmentTest.await(() -> !bids.received.isEmpty());
        assertEquals(paddle, bids.received.peek().getBid().getPaddleNumber());
        app.getLiveSalesEventBus().post(new LiveSales.LeaveRoomEvent());
    }

    /** A lot closed sold subject to approval, with the user holding the high bid, shows the subject-to entry, not a won one. */
    @Test
    public void aSubjectToLotClosedOnTheHighBidderShowsTheSubjectToEntry() throws Throwable {
        BaseApplication app = BrowseScreensTest.startApp();
        AuthController.getInstance().setAuthToken("bidder-900", "Bearer");
        LiveSalesActivity room = openRoom(app);
        BidHistoryFragment history = null;
        for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BidHistoryFragment) history = (BidHistoryFragment) fragment;
        }
        // the lot's snapshot: closed at 600, sold subject to approval, the user holding the high bid
        LotWrapper closed = room.lotWrapper;
        closed.getLot().setStatus("subject_to");
        closed.getState().active = false;
        closed.getState().ended_at = new Date();
        closed.getState().ending_price = "600";
        closed.getState().highbid = new RTBid();
        closed.getState().highbid.bid = new BigDecimal("600");
        room.presenter.mIsHighestBidder = true;
        history.onEventMainThread(closed);
        assertEquals(room.getString(R.string.auction_room_history_highest_bidder_subject_to), history.historyAdapter.getEvent(0).getMessage());
        app.getLiveSalesEventBus().post(new LiveSales.LeaveRoomEvent());
    }

    /** The server allows bidding off increment: the half-increment button is offered and usable. */
    @Test
    public void offIncrementBiddingAllowedOffersTheHalfIncrementButton() throws Throwable {
        BaseApplication app = BrowseScreensTest.startApp();
        AuthController.getInstance().setAuthToken("bidder-900", "Bearer");
        LiveSalesActivity room = openRoom(app);
        RTOffIncrementBidding allowed = new Gson().fromJson("{\"can_bid\":true}", RTOffIncrementBidding.class);
        app.getLiveSalesEventBus().post(new LiveSales.OffIncrementBiddingEvent(allowed));
        assertEquals(LiveSalesBasePresenter.IncrementState.FULL, room.presenter.getIncrementState());
        app.getLiveSalesEventBus().post(new LiveSales.LeaveRoomEvent());
    }

    /** A pending registration in the join response, none in the user controller: the pending notice shows. */
    @Test
    public void aPendingRegistrationInTheJoinResponseShowsThePendingNotice() throws Throwable {
        BaseApplication app = BrowseScreensTest.startApp();
        AuthController.getInstance().setAuthToken("bidder-900", "Bearer");
        LiveSalesActivity room = openRoom(app);
        room.joinRoomResponse.setUserDetails(new Gson().fromJson("{\"auction_registration\":{}}", CustomerDetailRecord.class));
        room.refreshSpectatorStatus();
        assertEquals(room.getString(R.string.livesales_registration_pending), room.presenter.mLblInfo.getText().toString());
        app.getLiveSalesEventBus().post(new LiveSales.LeaveRoomEvent());
    }

    /** Timed-then-live: a lot message while the picked lot's details are still loading is handled to the end. */
    @Test
    public void aLotMessageBeforeThePickedLotsDetailsLoadIsHandled() throws Throwable {
        BaseApplication app = BrowseScreensTest.startApp();
        AuthController.getInstance().setAuthToken("bidder-900", "Bearer");
        LiveSalesActivity room = openRoom(app);
        EditShippingAddressFragmentTest.await(() -> room.lotsLoaded && !room.paginationHelper.adapter.getItems().isEmpty());
        room.auction.auction_type = "timed_then_live";
        room.lotWrapper.getLot().setId(room.paginationHelper.adapter.getItem(0).getId());
        room.onLotItemClick(0, room.paginationHelper.adapter.getItem(0));
        assertTrue(room.getLotItemReviewFragment() != null && room.getLotItemReviewFragment().getLotDetail() == null);
        room.onLotMessage(room.lotWrapper);
        app.getLiveSalesEventBus().post(new LiveSales.LeaveRoomEvent());
    }
}
