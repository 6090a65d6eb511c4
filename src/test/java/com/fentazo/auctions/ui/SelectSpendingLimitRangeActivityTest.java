package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.auction.ui.EditShippingAddressFragmentTest;
import app.auction.ui.RegisterToBidFragment;

import backend.BackendServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.svc.api.live.LiveAuctionService;
import com.fentazo.auctions.svc.job.user.RefreshUserDetailsJob;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Registering to bid with a spending limit picked in SelectSpendingLimitRangeActivity (the tenant's branding allows it). */
@RunWith(RobolectricTestRunner.class)
public class SelectSpendingLimitRangeActivityTest {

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
    public void pickedSpendingLimitReachesTheBackend() throws Exception {
        UserController users = EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        // the app's start loads the tenant (spending ranges) and its branding configuration
        Robolectric.buildActivity(BrandingActivity.class).setup();
        EditShippingAddressFragmentTest.await(() -> BaseApplication.getAppInstance().getBrandingController().getBrandingResponse() != null);

        Intent intent = new Intent(BaseApplication.getAppInstance(), BidderRegistrationActivity.class)
                .putExtra(LiveAuctionService.AUCTION_KEY, BaseApplication.getAppInstance().getApiService().getAuction("2").response);
        BidderRegistrationActivity activity = Robolectric.buildActivity(BidderRegistrationActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.txtPhoneNumber)).setText("5550100123");
        ((EditText) activity.findViewById(R.id.txtPostalCode)).setText("62701");
        activity.findViewById(R.id.btnNext).performClick();
        EditShippingAddressFragmentTest.await(() -> activity.findViewById(R.id.registration_btn_register) != null);
        RegisterToBidFragment step = (RegisterToBidFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        step.option1Radio.performClick();
        activity.findViewById(R.id.txtPickRange).performClick();

        ShadowActivity.IntentForResult toPicker = shadowOf(activity).getNextStartedActivityForResult();
        SelectSpendingLimitRangeActivity picker = Robolectric.buildActivity(SelectSpendingLimitRangeActivity.class, toPicker.intent).setup().get();
        RecyclerView ranges = picker.findViewById(R.id.listSpendingRange);
        ranges.measure(0, 0);
        ranges.layout(0, 0, 1000, 2000);
        ranges.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lblSpendingLimitAmount).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        step.termsCheckBox.setChecked(true);
        step.ageCheckBox.setChecked(true);
        activity.findViewById(R.id.registration_btn_register).performClick();
        EditShippingAddressFragmentTest.await(() -> {
            users.jobManager.addJobInBackground(new RefreshUserDetailsJob());
            return users.findRegistration("2") != null;
        });
        assertEquals("50000", users.findRegistration("2").getMaxSpendable());
    }

    @Test
    public void optionOneWithNoRangePickedAsksForARange() throws Exception {
        EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        Robolectric.buildActivity(BrandingActivity.class).setup();
        EditShippingAddressFragmentTest.await(() -> BaseApplication.getAppInstance().getBrandingController().getBrandingResponse() != null);
        Intent intent = new Intent(BaseApplication.getAppInstance(), BidderRegistrationActivity.class)
                .putExtra(LiveAuctionService.AUCTION_KEY, BaseApplication.getAppInstance().getApiService().getAuction("2").response);
        BidderRegistrationActivity activity = Robolectric.buildActivity(BidderRegistrationActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.txtPhoneNumber)).setText("5550100123");
        ((EditText) activity.findViewById(R.id.txtPostalCode)).setText("62701");
        activity.findViewById(R.id.btnNext).performClick();
        EditShippingAddressFragmentTest.await(() -> activity.findViewById(R.id.registration_btn_register) != null);
        RegisterToBidFragment step = (RegisterToBidFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // the user ticks option 1 and picks no range
        step.option1Radio.performClick();
        step.termsCheckBox.setChecked(true);
        step.ageCheckBox.setChecked(true);
        activity.findViewById(R.id.registration_btn_register).performClick();

        assertEquals(activity.getString(R.string.err_spending_limit_text), ShadowToast.getTextOfLatestToast());
    }
}
