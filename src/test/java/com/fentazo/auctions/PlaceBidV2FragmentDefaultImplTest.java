/*
 * Signs in against a local BackendServer and drives PlaceBidActivity. One test picks the first
 * offered amount and places a bid, and the other removes a bid placed through the API. Both
 * confirm the outcome by clearing the UserController's customer details, waiting until a reload
 * from the server fills them again, and then looking the bid up with findBid.
 */
package com.fentazo.auctions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import app.auction.ui.EditShippingAddressFragmentTest;

import backend.BackendServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.svc.job.user.RefreshUserDetailsJob;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.ui.PlaceBidActivity;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;

import java.io.File;
import java.util.Collections;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Placing a bid from PlaceBidActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlaceBidV2FragmentDefaultImplTest {

    /**
     * Started once before the class and stopped after it. Singletons are reset before the class
     * and after each test.
     */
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
    public void placedBidIsOnTheProfile() throws Exception {
        UserController users = EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        AuctionLotSummaryEntry lot = BaseApplication.getAppInstance().getApiService().getAuctionLotDetails(AuctionsApiURLs.getLotURL("100")).response;
        // The lot fetched from the server travels in the intent under the "auction_info" key.
        Intent intent = new Intent(BaseApplication.getAppInstance(), PlaceBidActivity.class).putExtra("auction_info", lot);
        PlaceBidActivity activity = Robolectric.buildActivity(PlaceBidActivity.class, intent).setup().get();
        ListView amounts = activity.findViewById(R.id.listViewPrices);
        // The price list fills asynchronously, and clicking before it has rows would select
        // nothing.
        EditShippingAddressFragmentTest.await(() -> amounts.getAdapter() != null && amounts.getAdapter().getCount() > 0);
        // Selects the first amount in the list.
        amounts.performItemClick(null, 0, 0);
        activity.findViewById(R.id.btnPlaceBid).performClick();
        // The activity finishing is taken as the sign that the bid went through.
        EditShippingAddressFragmentTest.await(activity::isFinishing);

        // Clearing the details first makes the next wait pass only after RefreshUserDetailsJob has
        // loaded them again, so findBid reads the server's current bids.
        users.customerDetails = null;
        users.jobManager.addJobInBackground(new RefreshUserDetailsJob());
        EditShippingAddressFragmentTest.await(() -> users.customerDetails != null);
        assertNotNull(users.findBid("1", "100"));
    }

    /** Delete shows only outside timed bidding (the stand-in's auctions are all timed): its confirm button calls onDismiss. */
    @Test
    public void deletedBidLeavesTheProfile() throws Exception {
        UserController users = EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        BidEntry bid = new BidEntry();
        bid.setAuctionLotId("101");
        bid.setAmount("5000");
        // The bid is placed directly through the API, so the screen opens on a lot that already
        // carries one.
        assertFalse(BaseApplication.getAppInstance().getApiService().submitBids("1", new BidEntry[] {bid}).hasError());
        AuctionLotSummaryEntry lot = BaseApplication.getAppInstance().getApiService().getAuctionLotDetails(AuctionsApiURLs.getLotURL("101")).response;
        Intent intent = new Intent(BaseApplication.getAppInstance(), PlaceBidActivity.class).putExtra("auction_info", lot);
        PlaceBidActivity activity = Robolectric.buildActivity(PlaceBidActivity.class, intent).setup().get();
        users.customerDetails = null;
        // Calls the handler that the delete confirmation uses, without going through the dialog.
        activity.onDismiss();
        // Both conditions are checked, so the bid's absence counts only once the details have been
        // reloaded.
        EditShippingAddressFragmentTest.await(() -> users.customerDetails != null && users.findBid("1", "101") == null);
    }
}
