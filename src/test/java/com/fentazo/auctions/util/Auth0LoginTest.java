package com.fentazo.auctions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.auction.ui.EditShippingAddressFragmentTest;

import backend.BackendServer;

import com.auth0.android.lock.LockActivity;
import com.fentazo.auctions.event.LoginSuccessEvent;
import com.fentazo.auctions.ui.BrandingActivity;
import com.fentazo.auctions.ui.SplashScreenActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * With the tenant's Auth0 settings, the Lock screen (its terms link under the branding's brand) refuses a
 * wrong password on its own screen and stays open; the right one signs the user in through the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class Auth0LoginTest {

    private BackendServer backend;
    private final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<Object>();

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(new File(BackendServer.DATA_FILE), new HashMap<String, String>());
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
        EventBus.getDefault().register(this);
    }

    @After
    public void stopBackend() {
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    public void onEvent(LoginSuccessEvent event) {
        events.add(event);
    }

    private static void logIn(LockActivity lock, String email, String password) {
        ((EditText) lock.findViewById(android.R.id.text1)).setText(email);
        ((EditText) lock.findViewById(android.R.id.text2)).setText(password);
        lock.findViewById(android.R.id.button1).performClick();
    }

    @Test
    public void lockScreenRefusesAWrongPasswordThenSignsIn() throws Exception {
        // the app's start: the branding screen loads the branding, the splash keeps its brand
        ActivityController<BrandingActivity> branding = Robolectric.buildActivity(BrandingActivity.class).setup();
        EditShippingAddressFragmentTest.await(() -> shadowOf(branding.get()).peekNextStartedActivity() != null);
        Intent toSplash = shadowOf(branding.get()).getNextStartedActivity();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, toSplash).setup().get();
        EditShippingAddressFragmentTest.await(() -> AuthController.getInstance().getBrandName() != null);
        assertTrue(DefaultBuildRules.getInstance().isFeatureAuth0Login());

        BaseApplication app = BaseApplication.getAppInstance();
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, app.getAuthLogin().getLock().newIntent(splash)).setup().get();
        String terms = ((CheckBox) lock.findViewById(android.R.id.checkbox)).getText().toString();
        assertTrue(terms, terms.contains("/abc/terms"));
        ((CheckBox) lock.findViewById(android.R.id.checkbox)).setChecked(true);

        logIn(lock, "alex@example.com", "wrong");
        TextView error = lock.findViewById(android.R.id.message);
        EditShippingAddressFragmentTest.await(() -> error.length() > 0);
        assertEquals("Wrong email or password.", error.getText().toString());
        assertFalse(lock.isFinishing());

        logIn(lock, "alex@example.com", "secret123");
        EditShippingAddressFragmentTest.await(() -> events.peek() instanceof LoginSuccessEvent);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AuthController.getInstance().isRegistered());
        assertEquals("Alex Bidder", app.getUserController().customerDetails.getName());
        assertTrue(lock.isFinishing());
    }
}
