/*
 * Checks the Auth0 sign-in path end to end. Each test gets its own backend, and the tenant is
 * fetched before the Auth0 login feature is asserted on. The Lock screen is then filled in and
 * submitted until the app holds the backend's user. The test object itself is registered on the
 * default EventBus and collects TenantResponseEvent and LoginSuccessEvent in one queue, which each
 * step polls in order. The bus registration is undone before the server stops.
 */
package com.fentazo.auctions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import backend.BackendServer;

import com.auth0.android.lock.LockActivity;
import com.fentazo.auctions.event.LoginSuccessEvent;
import com.fentazo.auctions.event.TenantResponseEvent;
import com.fentazo.auctions.svc.job.PaymentProcessorTypeJob;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** With the tenant's Auth0 settings, the Lock screen's email and password sign the user in through the backend. */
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

    public void onEvent(TenantResponseEvent event) {
        events.add(event);
    }

    public void onEvent(LoginSuccessEvent event) {
        events.add(event);
    }

    @Test
    public void lockScreenInputSignsIn() throws Exception {
        BaseApplication app = BaseApplication.getAppInstance();
        // The job's answer is awaited as a TenantResponseEvent. Only after it is the Auth0 login
        // feature asserted, and branding is initialised after that.
        app.getJobManager().addJob(new PaymentProcessorTypeJob());
        assertTrue(events.poll(20, TimeUnit.SECONDS) instanceof TenantResponseEvent);
        assertTrue(DefaultBuildRules.getInstance().isFeatureAuth0Login());
        app.getBrandingController().init();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The Lock stub records itself as the current Lock inside newIntent, and LockActivity
        // reads it in onCreate. This call must therefore come before the activity is built.
        Intent intent = app.getAuthLogin().getLock().newIntent(host);
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, intent).setup().get();
        ((EditText) lock.findViewById(android.R.id.text1)).setText("alex@example.com");
        ((EditText) lock.findViewById(android.R.id.text2)).setText("secret123");
        ((CheckBox) lock.findViewById(android.R.id.checkbox)).setChecked(true);
        // The stub's button checks that email and password are filled in, and that the terms box
        // is ticked when the options require it. It then hands credentials to the app's callback
        // and finishes the Lock activity.
        lock.findViewById(android.R.id.button1).performClick();

        assertTrue(events.poll(20, TimeUnit.SECONDS) instanceof LoginSuccessEvent);
        // Tasks queued on the main looper run here, before the registered state and the customer
        // name are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AuthController.getInstance().isRegistered());
        assertEquals("Alex Bidder", app.getUserController().customerDetails.getName());
        assertTrue(lock.isFinishing());
    }
}
