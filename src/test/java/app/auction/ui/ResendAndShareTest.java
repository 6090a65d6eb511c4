package app.auction.ui;

import static app.auction.ui.EditShippingAddressFragmentTest.await;
import static app.auction.ui.EditShippingAddressFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.ui.BrandingActivity;
import com.fentazo.auctions.ui.HomeActivity;
import com.fentazo.auctions.ui.ItemReviewSinglePaneActivity;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Resending the verification email from the home screen's banner; sharing a lot by email. */
@RunWith(RobolectricTestRunner.class)
public class ResendAndShareTest {

    private static BackendServer backend;

    /** The stock data with the tenant's email verification turned on and sam not verified yet. */
    @BeforeClass
    public static void startBackend() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File(BackendServer.DATA_FILE).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonObject("branding").getAsJsonObject("configurations").addProperty("feature_customer_email_verification_enabled", true);
        for (JsonElement user : data.getAsJsonArray("users")) {
            JsonObject profile = user.getAsJsonObject().getAsJsonObject("profile");
            if ("sam@example.com".equals(profile.get("login_email").getAsString())) profile.addProperty("is_email_verified", false);
        }
        File file = File.createTempFile("backend-unverified", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        backend = new BackendServer(file, Collections.<String, String>emptyMap());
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

    /** Signs in and runs the launcher screen, which loads the tenant and its branding. */
    private static void startApp(String email, String password) throws Exception {
        signIn(email, password);
        Robolectric.buildActivity(BrandingActivity.class).setup();
        await(() -> BaseApplication.getAppInstance().getBrandingController().getBrandingResponse() != null);
    }

    @Test
    public void resendButtonOnHomeShowsTheBackendsConfirmation() throws Exception {
        startApp("sam@example.com", "letmein");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(BaseApplication.getAppInstance(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.llVerificationLayout).getVisibility());
        Dialog before = ShadowDialog.getLatestDialog();
        home.findViewById(R.id.btnResendMail).performClick();
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("A new verification link was sent to sam@example.com", message.getText().toString());
    }

    @Test
    public void emailShareCarriesTheLotsWebLink() throws Exception {
        startApp("alex@example.com", "secret123");
        AuctionLotSummaryEntry lot = BaseApplication.getAppInstance().getApiService().getAuctionLotDetails(AuctionsApiURLs.getLotURL("100")).response;
        ItemReviewSinglePaneActivity activity = Robolectric.buildActivity(ItemReviewSinglePaneActivity.class,
                new Intent(BaseApplication.getAppInstance(), ItemReviewSinglePaneActivity.class).putExtra(LotItemReviewFragment.LOT_ITEM, lot)).setup().get();
        ItemReviewFragment fragment = (ItemReviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        await(() -> fragment.getLotDetail() != null);
        View email = activity.findViewById(R.id.btnShareViaEmail);
        assertTrue(email.isShown());
        email.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", share.getType());
        // webmodule_base_url of the tenant, then the lot's id
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("http://127.0.0.1:8091/lots/100"));
    }
}
