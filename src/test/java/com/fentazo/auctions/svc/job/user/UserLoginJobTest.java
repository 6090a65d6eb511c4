/*
 * Drives UserLoginJob through the job manager against a BackendServer started once for the class,
 * and checks both outcomes of email sign-in. login registers a collector on the default EventBus
 * before queueing the job, so the result cannot be posted unheard, and returns whichever of the
 * success and error events arrives first within 20 seconds. Each test then checks what
 * AuthController reports about the user.
 */
package com.fentazo.auctions.svc.job.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.fentazo.auctions.event.LoginErrorEvent;
import com.fentazo.auctions.event.LoginSuccessEvent;
import com.fentazo.auctions.svc.err.InvalidCredentialsException;
import com.fentazo.auctions.util.AuthController;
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
import org.robolectric.RobolectricTestRunner;

/** Email sign-in against the backend stand-in: the right password signs in, a wrong one posts the error event. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer(new File(BackendServer.DATA_FILE), new HashMap<String, String>());
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    public static class Events {
        final LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<Object>();

        public void onEvent(LoginSuccessEvent event) {
            received.add(event);
        }

        public void onEvent(LoginErrorEvent event) {
            received.add(event);
        }
    }

    private Object login(String user, String password) throws InterruptedException {
        Events events = new Events();
        EventBus.getDefault().register(events);
        BaseApplication.getAppInstance().getJobManager().addJob(new UserLoginJob(user, password));
        // Null after 20 seconds with no event. The instanceof check then fails, and in the error
        // test the null fails at getError.
        Object event = events.received.poll(20, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(events);
        return event;
    }

    @Test
    public void rightPasswordSignsIn() throws Exception {
        assertTrue(login("alex@example.com", "secret123") instanceof LoginSuccessEvent);
        // Success must also leave AuthController reporting a registered user, not only post the
        // event.
        assertTrue(AuthController.getInstance().isRegistered());
    }

    @Test
    public void wrongPasswordPostsLoginError() throws Exception {
        LoginErrorEvent error = (LoginErrorEvent) login("alex@example.com", "wrong");
        // The classes are compared with equals rather than instanceof, so only
        // InvalidCredentialsException itself passes and a subclass would fail.
        assertEquals(InvalidCredentialsException.class, error.getError().getClass());
        assertFalse(AuthController.getInstance().isRegistered());
    }
}
