package app.auction.ui;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;

import backend.BackendServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.svc.job.user.RefreshUserDetailsJob;
import com.fentazo.auctions.ui.UserAccountEditActivity;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;

import java.io.File;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Deleting a saved card from the edit-card screen removes it from the user's profile on the server. */
@RunWith(RobolectricTestRunner.class)
public class EditCardFragmentTest {

    private BackendServer backend;

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        EditShippingAddressFragmentTest.freshSingletons();
    }

    @Test
    public void deletedCardLeavesTheProfile() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
        backend = new BackendServer(new File(BackendServer.DATA_FILE), Collections.<String, String>emptyMap());
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
        UserController users = EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        assertEquals(1, users.customerDetails.getCreditCards().size());

        // as AuthActivity.openUserAccountEditor(customer, 1, cardId) opens it
        Intent intent = new Intent(BaseApplication.getAppInstance(), UserAccountEditActivity.class);
        intent.putExtra("fragmentType", 1);
        intent.putExtra("com.fentazo.auctions.ui.UserRecord", users.customerDetails);
        intent.putExtra("cardId", "tok_visa_4242");
        UserAccountEditActivity activity = Robolectric.buildActivity(UserAccountEditActivity.class, intent).setup().get();
        activity.findViewById(R.id.edit_card_btn_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        EditShippingAddressFragmentTest.await(() -> users.customerDetails.getCreditCards().isEmpty());

        // reload the profile from the server
        users.customerDetails = null;
        users.jobManager.addJobInBackground(new RefreshUserDetailsJob());
        EditShippingAddressFragmentTest.await(() -> users.customerDetails != null);
        assertEquals(0, users.customerDetails.getCreditCards().size());
    }
}
