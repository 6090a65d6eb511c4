package app.auction.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import backend.BackendServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.svc.api.live.LiveAuctionService;
import com.fentazo.auctions.svc.job.user.RefreshUserDetailsJob;
import com.fentazo.auctions.ui.BidderRegistrationActivity;
import com.fentazo.auctions.ui.BrandingActivity;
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

/** Registering to bid in an auction from BidderRegistrationActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BidderRegistrationFragmentDefaultImplTest {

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

    /** Opens register-to-bid for auction 2 for the signed-in user. */
    private static BidderRegistrationActivity openRegistrationForAuction2() throws Exception {
        // the tenant's branding, as BrandingActivity leaves it: the form reads its minimum age and contact email there
        Robolectric.buildActivity(BrandingActivity.class).setup();
        EditShippingAddressFragmentTest.await(() -> BaseApplication.getAppInstance().getBrandingController().getBrandingResponse() != null);
        Intent intent = new Intent(BaseApplication.getAppInstance(), BidderRegistrationActivity.class)
                .putExtra(LiveAuctionService.AUCTION_KEY, BaseApplication.getAppInstance().getApiService().getAuction("2").response);
        BidderRegistrationActivity activity = Robolectric.buildActivity(BidderRegistrationActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void registrationReachesTheBackend() throws Exception {
        UserController users = EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        BidderRegistrationActivity activity = openRegistrationForAuction2();
        ((EditText) activity.findViewById(R.id.txtPhoneNumber)).setText("5550100123");
        ((EditText) activity.findViewById(R.id.txtPostalCode)).setText("62701");
        activity.findViewById(R.id.btnNext).performClick();
        // the card step: the profile's card is preselected
        EditShippingAddressFragmentTest.await(() -> activity.findViewById(R.id.registration_btn_register) != null);
        RegisterToBidFragment step = (RegisterToBidFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals(activity.getString(R.string.age_checkbox, "18"), step.ageCheckBox.getText().toString());
        assertTrue(step.option2MoreInfoView.getText().toString().contains("email sales@abc-auctions.example"));
        step.termsCheckBox.setChecked(true);
        step.ageCheckBox.setChecked(true);
        activity.findViewById(R.id.registration_btn_register).performClick();

        EditShippingAddressFragmentTest.await(() -> {
            users.jobManager.addJobInBackground(new RefreshUserDetailsJob());
            return users.findRegistration("2") != null;
        });
        assertNotNull(users.findRegistration("2"));
    }

    @Test
    public void aLetterTypedAfterThePrefilledZipCodeDigitsIsDroppedAlone() throws Exception {
        EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        BidderRegistrationActivity activity = openRegistrationForAuction2();
        EditText zip = activity.findViewById(R.id.txtPostalCode);
        // the profile's US address is filled in; the user corrects its last digit with a typo
        assertEquals("62701", zip.getText().toString());
        zip.setText("6270x");
        assertEquals("6270", zip.getText().toString());
    }
}
