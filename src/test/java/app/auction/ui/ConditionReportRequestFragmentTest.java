package app.auction.ui;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import backend.BackendServer;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.ui.ItemReviewSinglePaneActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Requesting a condition report for a lot. Nothing in the app opens this form, so the test puts it
 * into the lot screen's fragment slot, where ItemReviewSinglePaneActivity expects it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConditionReportRequestFragmentTest {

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
    public void requestReachesTheBackend() throws Exception {
        EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        AuctionLotSummaryEntry lot = BaseApplication.getAppInstance().getApiService().getAuctionLotDetails(AuctionsApiURLs.getLotURL("100")).response;
        Intent intent = new Intent(BaseApplication.getAppInstance(), ItemReviewSinglePaneActivity.class)
                .putExtra(LotItemReviewFragment.LOT_ITEM, lot);
        ItemReviewSinglePaneActivity activity = Robolectric.buildActivity(ItemReviewSinglePaneActivity.class, intent).setup().get();
        ItemReviewFragment review = (ItemReviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        EditShippingAddressFragmentTest.await(() -> review.getLotDetail() != null);

        Bundle args = new Bundle();
        args.putParcelable(LotDetailFragment.ARG_LOT_DETAIL, review.getLotDetail());
        ConditionReportRequestFragment request = new ConditionReportRequestFragment();
        request.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, request).commitNow();
        ((EditText) activity.findViewById(R.id.etEmail)).setText("alex@example.com");
        ((EditText) activity.findViewById(R.id.etName)).setText("Alex Bidder");
        activity.findViewById(R.id.btnRequestConditionReport).performClick();

        EditShippingAddressFragmentTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.condition_request_sent), shadowOf(sent).getTitle().toString());
    }
}
