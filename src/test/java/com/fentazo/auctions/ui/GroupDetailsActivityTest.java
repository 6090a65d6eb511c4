package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import app.auction.ui.EditShippingAddressFragmentTest;
import app.jobs.auction.SubmitBidsJob;

import backend.BackendServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.job.user.RefreshUserDetailsJob;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.GroupEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;
import com.google.gson.Gson;

import java.io.File;
import java.util.Collections;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** An either/or group of absentee bids in GroupDetailsActivity: its quantity is saved, then the group deleted. */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailsActivityTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
        backend = new BackendServer(new File(BackendServer.DATA_FILE), Collections.<String, String>emptyMap());
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
    }

    @After
    public void freshSingletons() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void groupQuantityIsSavedAndGroupDeleted() throws Exception {
        UserController users = EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        // three absentee bids in group "A": the bidder wants at most some of them
        Gson gson = new Gson();
        BidEntry[] bids = {
                gson.fromJson("{\"lot_id\":\"101\",\"max_bid\":\"700\",\"group_id\":\"A\"}", BidEntry.class),
                gson.fromJson("{\"lot_id\":\"102\",\"max_bid\":\"300\",\"group_id\":\"A\"}", BidEntry.class),
                gson.fromJson("{\"lot_id\":\"103\",\"max_bid\":\"400\",\"group_id\":\"A\"}", BidEntry.class)};
        BaseApplication.getAppInstance().getJobManager().addJob(new SubmitBidsJob("1", bids));
        EditShippingAddressFragmentTest.await(() -> {
            users.jobManager.addJobInBackground(new RefreshUserDetailsJob());
            return users.findBid("1", "103") != null;
        });

        // as the lot screen opens it (ItemReviewBaseActivity.onShowGroupDetailsClick)
        Intent intent = new Intent(BaseApplication.getAppInstance(), GroupDetailsActivity.class)
                .putExtra("com.fentazo.auctions.ui.auctionLotSummaryEntry",
                        BaseApplication.getAppInstance().getApiService().getAuctionLotDetails(AuctionsApiURLs.getLotURL("102")).response)
                .putExtra("com.fentazo.auctions.ui.selectedGroupEntry", new GroupEntry("A", "1", 1));
        GroupDetailsActivity activity = Robolectric.buildActivity(GroupDetailsActivity.class, intent).setup().get();
        Spinner quantity = activity.findViewById(R.id.view_groupdetails_quantity_spinner);
        EditShippingAddressFragmentTest.await(() -> quantity.getCount() == 2);
        quantity.setSelection(1);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.view_groupdetails_save_button).performClick();
        EditShippingAddressFragmentTest.await(() -> {
            GroupEntry saved = users.findRegistration("1").getEitherOr().getGroup("A");
            return saved != null && "2".equals(saved.getQuantity());
        });

        activity.findViewById(R.id.view_groupdetails_delete_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditShippingAddressFragmentTest.await(activity::isFinishing);
        assertNull(users.findBid("1", "102"));
        assertEquals("2", users.findRegistration("1").getEitherOr().getGroup("A").getQuantity());
    }
}
