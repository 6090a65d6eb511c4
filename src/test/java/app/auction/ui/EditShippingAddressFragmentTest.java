/*
 * Tests saving the name and the shipping address in UserAccountEditActivity against a
 * BackendServer shared by the class. It also holds the helpers the other screen tests call:
 * freshSingletons, a polling await and signIn. Each test signs in, opens the screen with the
 * loaded profile and a fragment type, and saves. It then waits for the screen to finish and checks
 * the profile.
 */
package app.auction.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import backend.BackendServer;

import com.bumptech.glide.Glide;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.svc.job.user.RefreshUserDetailsJob;
import com.fentazo.auctions.svc.job.user.UserLoginJob;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.ui.UserAccountEditActivity;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** UserAccountEditActivity against the backend stand-in: the profile and the shipping address are saved. */
@RunWith(RobolectricTestRunner.class)
public class EditShippingAddressFragmentTest {

    private static BackendServer backend;
    private UserController users;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Reset before the server starts, so this class doesn't inherit another class's bus or
        // Glide.
        freshSingletons();
        backend = new BackendServer(new File(BackendServer.DATA_FILE), Collections.<String, String>emptyMap());
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * App-wide singletons outlive a Robolectric test: a main-thread event still queued when the
     * looper is cleared leaves EventBus's poster marked busy for good, and Glide keeps requests of
     * the finished screens. Each test starts on a fresh bus and a fresh Glide.
     */
    public static void freshSingletons() throws Exception {
        // Clearing EventBus's static default instance by reflection makes the next getDefault call
        // build a new bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Drops the Glide singleton and its pending requests, so the next use builds a new one.
        Glide.tearDown();
    }

    @After
    public void freshEventBus() throws Exception {
        freshSingletons();
    }

    /**
     * Polls up to 100 times, 100 ms apart, idling the main looper each round, which is about 10
     * seconds; a condition still false after that fails the final assertTrue.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each sleep, so a condition that is already true costs no
        // wait.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.call());
    }

    /** Signs in and loads the profile, as the sign-in screen leaves the app. */
    public static UserController signIn(String email, String password) throws Exception {
        // what BrandingActivity leaves behind before any other screen opens
        BaseApplication.getAppInstance().getBrandingController().init();
        // addJob queues the login; the wait then polls until AuthController reports a registered
        // user.
        BaseApplication.getAppInstance().getJobManager().addJob(new UserLoginJob(email, password));
        await(() -> AuthController.getInstance().isRegistered());
        UserController users = BaseApplication.getAppInstance().getUserController();
        // Cleared before the refresh, so the wait below passes only on a profile loaded after this
        // sign-in and never on one left by an earlier test.
        users.customerDetails = null;
        users.jobManager.addJobInBackground(new RefreshUserDetailsJob());
        await(() -> users.customerDetails != null);
        return users;
    }

    @Before
    public void signInAlex() throws Exception {
        users = signIn("alex@example.com", "secret123");
    }

    /**
     * Opens the edit screen with the profile and the form to show; these tests use 5 for the name
     * and 4 for the shipping address.
     */
    private UserAccountEditActivity open(int fragmentType) {
        Intent intent = new Intent(BaseApplication.getAppInstance(), UserAccountEditActivity.class)
                .putExtra("com.fentazo.auctions.ui.UserRecord", users.customerDetails)
                .putExtra("fragmentType", fragmentType);
        UserAccountEditActivity activity = Robolectric.buildActivity(UserAccountEditActivity.class, intent).setup().get();
        // Lets the fragment's views be created before the tests look them up.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void savedProfileNameReachesTheBackend() throws Exception {
        UserAccountEditActivity activity = open(5);
        ((EditText) activity.findViewById(R.id.edit_shipping_address_name)).setText("Alexander");
        activity.findViewById(R.id.edit_shipping_address_save).performClick();
        await(activity::isFinishing);
        // The profile is read without an explicit reload; the test expects it to hold the new name
        // once the screen has finished.
        assertEquals("Alexander", users.customerDetails.getGivenName());
    }

    @Test
    public void savedShippingAddressReachesTheBackend() throws Exception {
        UserAccountEditActivity activity = open(4);
        ((EditText) activity.findViewById(R.id.txtCity)).setText("Portsmouth");
        activity.findViewById(R.id.edit_shipping_address_save).performClick();
        await(activity::isFinishing);
        // the profile is reloaded after the screen closes
        await(() -> {
            // Any address with the new city counts; no particular address entry has to be the one
            // that changed.
            for (AddressEntry address : users.customerDetails.getAddresses()) {
                if ("Portsmouth".equals(address.getLocality())) return true;
            }
            return false;
        });
    }
}
