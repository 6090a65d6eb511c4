/*
 * Signs in, opens AuthActivity's profile and uses the change-password option. The current password
 * is typed, then a new one twice. The test passes when the latest toast shows the
 * change_password_success string. A BackendServer is shared by the class, and singletons are reset
 * before it starts and after each test.
 */
package app.auction.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import backend.BackendServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.ui.AuthActivity;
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
import org.robolectric.shadows.ShadowToast;

/** Change password from the profile in AuthActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordDialogFragmentTest {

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

    /**
     * Each password row is an included layout whose input has the same id, so the row is found
     * first and then change_password_field inside it.
     */
    private static void type(AuthActivity activity, int field, String text) {
        ((EditText) activity.findViewById(field).findViewById(R.id.change_password_field)).setText(text);
    }

    @Test
    public void changedPasswordIsConfirmed() throws Exception {
        // The old password typed below has to match the one used here to sign in.
        EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");

        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        activity.findViewById(R.id.profile_option_change_password).performClick();
        // Runs the click's queued main-thread work so the dialog's rows exist before typing.
        ShadowLooper.idleMainLooper();
        type(activity, R.id.change_password_old, "secret123");
        type(activity, R.id.change_password_new, "harbour99");
        type(activity, R.id.change_password_confirm_new, "harbour99");
        activity.findViewById(R.id.change_password_btn).performClick();
        // Waits for any toast and then compares its text, so an error toast makes the test fail
        // with its message shown instead of timing out.
        EditShippingAddressFragmentTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.change_password_success), ShadowToast.getTextOfLatestToast());
    }
}
