package com.fentazo.auctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.auction.ui.AuctionQueryFragment;
import app.auction.ui.EditShippingAddressFragmentTest;

import backend.BackendServer;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.ui.BrandingActivity;
import com.fentazo.auctions.ui.HomeActivity;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The sign-in screen of AuthActivity against the backend stand-in for a tenant without Auth0 (the
 * drawer's Log in opens it from the launcher): sign in (a wrong password shows the error), register
 * a new user, reset the password.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInFragmentTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
        // a tenant that signs users in on these forms: its data has no auth0_config
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(BackendServer.DATA_FILE)), "UTF-8")).getAsJsonObject();
        data.getAsJsonObject("tenant").remove("auth0_config");
        File copy = File.createTempFile("backend-data", ".json");
        Files.write(copy.toPath(), data.toString().getBytes("UTF-8"));
        backend = new BackendServer(copy, Collections.<String, String>emptyMap());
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

    @Before
    public void brandingLoaded() {
        // what BrandingActivity leaves behind before any other screen opens
        Crouton.cancelAllCroutons();
        BaseApplication.getAppInstance().getBrandingController().init();
        AuthController.getInstance().clearTokens();
    }

    /** Types into the field, clicks the button and waits while the progress panel shows. */
    private static void submit(AuthActivity activity, int button, int[] fields, String... values) throws Exception {
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        }
        activity.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 100 && activity.loginStatusContainer.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    private AuthActivity signIn(String email, String password) throws Exception {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        submit(activity, R.id.btnLogin, new int[] {R.id.txtEmail, R.id.txtPassword}, email, password);
        return activity;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void rightPasswordOpensHome() throws Exception {
        AuthActivity activity = signIn("alex@example.com", "secret123");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDrawersLogInOpensThisForm() throws Exception {
        BrandingActivity branding = Robolectric.buildActivity(BrandingActivity.class).setup().get();
        EditShippingAddressFragmentTest.await(() -> shadowOf(branding).peekNextStartedActivity() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.lblLogin).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent toForm = shadowOf(home).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), toForm.getComponent().getClassName());
        AuthActivity form = Robolectric.buildActivity(AuthActivity.class, toForm).setup().get();
        assertTrue(form.findViewById(R.id.txtEmail).isShown() && form.findViewById(R.id.btnLogin).isShown());
    }

    @Test
    public void wrongPasswordShowsTheError() throws Exception {
        AuthActivity activity = signIn("alex@example.com", "wrong");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.change_password_wrong_credentials)));
    }

    @Test
    public void registeringANewUserSignsThemIn() throws Exception {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        activity.findViewById(R.id.btnRegister).performClick();
        ShadowLooper.idleMainLooper();
        ((CheckBox) activity.findViewById(R.id.terms)).setChecked(true);
        submit(activity, R.id.btnRegister, new int[] {R.id.txtFirstName, R.id.txtLastName, R.id.txtEmail, R.id.txtPassword},
                "Robin", "Reed", "robin@example.com", "robin123");
        EditShippingAddressFragmentTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(AuthController.getInstance().isRegistered());
        Intent toHome = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        // home lists the auctions for the new user, whose profile has loaded
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        AuctionQueryFragment auctions = (AuctionQueryFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment);
        EditShippingAddressFragmentTest.await(() -> BaseApplication.getAppInstance().getUserController().customerDetails != null
                && auctions.getAuctionSummaries() != null && !auctions.getAuctionSummaries().isEmpty());
    }

    @Test
    public void resetPasswordConfirmsTheMailWasSent() throws Exception {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        activity.findViewById(R.id.btnForgotPassword).performClick();
        submit(activity, R.id.reset_password_btn_submit, new int[] {R.id.reset_password_email}, "sam@example.com");
        assertEquals(activity.getString(R.string.reset_password_success), ShadowToast.getTextOfLatestToast());
    }
}
