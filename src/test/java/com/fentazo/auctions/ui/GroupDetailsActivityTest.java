package com.fentazo.auctions.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import app.adapter.LotItemsAdapterDefaultImpl;
import app.auction.ui.EditShippingAddressFragmentTest;

import backend.BackendServer;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** An either/or group of absentee bids, opened from the lot screen's "View group": its quantity is saved, then the group deleted. */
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
        // the lot screen of a lot whose absentee bid is in the bidder's group "Nautical" (three lots)
        Intent intent = new Intent(BaseApplication.getAppInstance(), ItemReviewSinglePaneActivity.class)
                .putExtra(LotItemReviewFragment.URL, AuctionsApiURLs.getLotURL("102")).putExtra(LotItemReviewFragment.LOT_ITEM_ID, "102");
        ItemReviewSinglePaneActivity lot = Robolectric.buildActivity(ItemReviewSinglePaneActivity.class, intent).setup().get();
        Button viewGroup = lot.findViewById(R.id.view_item_placebid_addtogroup_button);
        EditShippingAddressFragmentTest.await(() -> viewGroup.isShown() && "View group".contentEquals(viewGroup.getText()));
        viewGroup.performClick();
        ActivityController<GroupDetailsActivity> screen = Robolectric.buildActivity(GroupDetailsActivity.class, shadowOf(lot).getNextStartedActivity()).setup();
        GroupDetailsActivity activity = screen.get();
        Spinner quantity = activity.findViewById(R.id.view_groupdetails_quantity_spinner);
        EditShippingAddressFragmentTest.await(() -> quantity.getCount() == 2);
        // the first lot row (after the list header) counts down the timed lot's time left
        ListView lots = activity.findViewById(R.id.view_groupdetails_lots_listview);
        CountDownTimer countdown = ((LotItemsAdapterDefaultImpl.LotRowHolder) lots.getChildAt(1).getTag()).countdownTimer;
        assertTrue(shadowOf(countdown).hasStarted());
        quantity.setSelection(1);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.view_groupdetails_save_button).performClick();
        EditShippingAddressFragmentTest.await(() -> "2".equals(users.findRegistration("1").getEitherOr().getGroup("Nautical").getQuantity()));

        activity.findViewById(R.id.view_groupdetails_delete_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditShippingAddressFragmentTest.await(activity::isFinishing);
        assertNull(users.findBid("1", "102"));
        assertNull(users.findRegistration("1").getEitherOr().getGroup("Nautical"));
        // the closed screen's lot rows stop counting down
        screen.pause().stop().destroy();
        assertFalse("the closed screen's lot row still counts down", shadowOf(countdown).hasStarted());
    }
}
