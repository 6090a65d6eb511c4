package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import app.auction.ui.EditShippingAddressFragmentTest;
import app.auction.ui.ItemReviewFragment;

import backend.BackendServer;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.Scanner;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** A lot's NDA from its documents button: shown in NdaActivity, then accepted on the backend; the documents open. */
@RunWith(RobolectricTestRunner.class)
public class NdaActivityTest {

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
    public void ndaIsShownAndAccepted() throws Exception {
        EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        // the tenant's branding turns on the lot documents (and their NDA gate)
        Robolectric.buildActivity(BrandingActivity.class).setup();
        EditShippingAddressFragmentTest.await(() -> BaseApplication.getAppInstance().getBrandingController().getBrandingResponse() != null);
        AuctionLotSummaryEntry lot = BaseApplication.getAppInstance().getApiService().getAuctionLotDetails(AuctionsApiURLs.getLotURL("103")).response;
        Intent intent = new Intent(BaseApplication.getAppInstance(), ItemReviewSinglePaneActivity.class)
                .putExtra(LotItemReviewFragment.LOT_ITEM, lot);
        ItemReviewSinglePaneActivity activity = Robolectric.buildActivity(ItemReviewSinglePaneActivity.class, intent).setup().get();
        ItemReviewFragment fragment = (ItemReviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        EditShippingAddressFragmentTest.await(() -> fragment.getLotDetail() != null);

        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.btnOpen).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        Intent toNda = shadowOf(activity).getNextStartedActivity();
        NdaActivity nda = Robolectric.buildActivity(NdaActivity.class, toNda).setup().get();
        assertEquals("The buyer keeps this study's provenance confidential.",
                ((TextView) nda.findViewById(R.id.lblNda)).getText().toString().trim());

        // back on the lot, the documents button asks again: agree
        activity.findViewById(R.id.btnOpen).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditShippingAddressFragmentTest.await(() -> lotJson("103").contains("\"nda_confirmed\":true"));
        assertTrue(lotJson("103").contains("\"nda_confirmed\":true"));
        // the lot's documents open, and later taps open them without asking
        EditShippingAddressFragmentTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(DocumentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnOpen).performClick();
        assertEquals(DocumentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static String lotJson(String id) throws Exception {
        try (Scanner in = new Scanner(new URL(backend.getBaseUrl() + "/v1/auction-lot/" + id).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
