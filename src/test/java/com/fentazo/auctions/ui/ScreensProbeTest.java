package com.fentazo.auctions.ui;

import android.app.Activity;
import android.content.Intent;

import backend.BackendServer;

import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;

import java.io.File;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** scratch probe (screens helper), to be deleted. */
@RunWith(RobolectricTestRunner.class)
public class ScreensProbeTest {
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

    static void probe(Class<? extends Activity> c, Intent i) {
        try {
            Robolectric.buildActivity(c, i).setup();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            System.out.println("PROBE OK " + c.getSimpleName());
        } catch (Throwable t) {
            Throwable r = t;
            while (r.getCause() != null) r = r.getCause();
            StringBuilder sb = new StringBuilder("PROBE FAIL " + c.getSimpleName() + ": " + r + "\n");
            int n = 0;
            for (StackTraceElement e : r.getStackTrace()) {
                if (e.getClassName().startsWith("com.fentazo") || e.getClassName().startsWith("app.")) { sb.append("   at ").append(e).append("\n"); if (++n > 6) break; }
            }
            System.out.println(sb);
        }
    }

    @Test
    public void probeAll() throws Exception {
        BaseApplication app = BaseApplication.getAppInstance();
        app.getBrandingController().init();
        Class[] cs = {BrowseActivity.class, FlashAuctionsActivity.class, SchedulePickupActivity.class, WatchedArtistsActivity.class,
            OverlayActivity.class, ShippingPreferencesActivity.class, AuthActivity.class, SearchFiltersActivity.class,
            CatalogResultsActivity.class, CatalogTwoPaneActivity.class, WatchedArtistLotsActivity.class, UserAuctionBidsActivity.class,
            SpincarWebViewActivity.class, AuctionRoomFinishedActivity.class, UserAccountEditActivity.class, LiveSalesActivity.class};
        for (Class c : cs) probe(c, new Intent(app, c));
    }
}
