/*
 * Points the app's server URL at a loopback port with nothing listening, builds the branding
 * screen, and waits until its view model reports an error. It then checks that loading has
 * stopped, that the message is the download failure text, and that no other screen was started.
 */
package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.TenantBuildRules;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * With no backend listening, the branding screen shows its error and retry state and stays.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandingErrorTest {

    @BeforeClass
    public static void pointAtClosedPort() throws Exception {
        int port;
        // Binding a ServerSocket to port 0 gets a free port from the system, and closing it right
        // away leaves that port with no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void clear() {
        // Cleared so later test classes don't read this dead address.
        System.clearProperty(TenantBuildRules.SERVER_URL_PROPERTY);
    }

    @Test
    public void showsErrorAndRetryWithoutBackend() throws Exception {
        final BrandingActivity branding = Robolectric.buildActivity(BrandingActivity.class).setup().get();
        // Mapping the flag to TRUE or null fits await's rule that non-null means done; if hasError
        // stays false for about 10 seconds, await fails with "timed out".
        AppStartTest.await(() -> branding.viewModel.hasError ? Boolean.TRUE : null);
        System.out.println("Screen: BrandingActivity (error: " + branding.viewModel.errorMessage + ")");
        assertFalse(branding.viewModel.loading);
        assertEquals(branding.getString(R.string.txt_data_download_fail), branding.viewModel.errorMessage);
        // Peek only checks that no activity was started, without taking the intent off the shadow.
        assertNull(shadowOf(branding).peekNextStartedActivity());
    }
}
