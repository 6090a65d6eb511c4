/*
 * Starts the local backend once for the class and points the app at it through a system property.
 * It then signs a user in with a login job, waits for that job's LoginSuccessEvent on the default
 * EventBus, and only then builds SellProcessActivity, so the activity is created while a user is
 * signed in. The only check is that the activity is not finishing after setup.
 */
package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fentazo.auctions.event.LoginSuccessEvent;
import com.fentazo.auctions.svc.job.user.UserLoginJob;
import backend.BackendServer;

import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sell: a signed-in user opens the consignment steps from the menu. */
@RunWith(RobolectricTestRunner.class)
public class SellProcessActivityTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer(new File(BackendServer.DATA_FILE), new HashMap<String, String>());
        // start(0) binds a free loopback port and returns the port it got, which becomes the
        // server URL handed to the app.
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    public static class Events {
        /**
         * EventBus fills this queue through onEvent. The test thread waits on it with a timeout
         * instead of sleeping.
         */
        final LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<Object>();

        public void onEvent(LoginSuccessEvent event) {
            received.add(event);
        }
    }

    @Test
    public void opensTheFirstStep() throws Exception {
        BaseApplication app = BaseApplication.getAppInstance();
        app.getBrandingController().init();
        Events events = new Events();
        EventBus.getDefault().register(events);
        app.getJobManager().addJob(new UserLoginJob("alex@example.com", "secret123"));
        // poll gives null if no event comes within 20 seconds. getClass on that null then fails
        // the test with a NullPointerException rather than an assertion message.
        assertEquals(LoginSuccessEvent.class, events.received.poll(20, TimeUnit.SECONDS).getClass());
        EventBus.getDefault().unregister(events);

        SellProcessActivity activity = Robolectric.buildActivity(SellProcessActivity.class).setup().get();

        assertFalse(activity.isFinishing());
    }
}
