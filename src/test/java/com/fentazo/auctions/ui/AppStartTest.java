package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import app.adapter.ClassicAuctionRowAdapter;
import app.auction.ui.AuctionQueryFragment;
import app.auction.ui.AuctionQueryFragmentDefaultImpl;
import app.auction.ui.EditShippingAddressFragmentTest;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.TenantBuildRules;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start through the manifest's BaseApplication: branding, splash, home, against the
 * backend stand-in. Also the start command: it prints the screens reached and what home lists.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer(new File(BackendServer.DATA_FILE), Collections.<String, String>emptyMap());
        backend.start(0);
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, backend.getBaseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(TenantBuildRules.SERVER_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void startsThroughSplashToHomeListingUpcomingAuctions() throws Exception {
        ActivityController<BrandingActivity> brandingController = Robolectric.buildActivity(BrandingActivity.class).setup();
        final BrandingActivity branding = brandingController.get();
        System.out.println("Screen: " + branding.getClass().getSimpleName());
        Intent toSplash = await(() -> shadowOf(branding).getNextStartedActivity());
        assertEquals(SplashScreenActivity.class.getName(), toSplash.getComponent().getClassName());
        brandingController.pause().stop().destroy();

        ActivityController<SplashScreenActivity> splashController = Robolectric.buildActivity(SplashScreenActivity.class, toSplash).setup();
        final SplashScreenActivity splash = splashController.get();
        System.out.println("Screen: " + splash.getClass().getSimpleName());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent toHome = await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        splashController.pause().stop().destroy();

        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class, toHome).setup();
        final HomeActivity home = homeController.get();
        System.out.println("Screen: " + home.getClass().getSimpleName());
        Collection<AuctionSummaryEntry> auctions = await(() -> {
            Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.fragment);
            Collection<AuctionSummaryEntry> loaded = ((AuctionQueryFragment) fragment).getAuctionSummaries();
            return loaded == null || loaded.isEmpty() ? null : loaded;
        });
        List<String> titles = new ArrayList<>();
        for (AuctionSummaryEntry auction : auctions) {
            titles.add(auction.getTitle());
        }
        System.out.println("Home lists: " + titles);
        assertFalse(titles.isEmpty());
        // the first row, a started timed auction, counts down its time left
        ShadowLooper.idleMainLooper();
        View row = ((AuctionQueryFragmentDefaultImpl) home.getSupportFragmentManager().findFragmentById(R.id.fragment)).listView.getChildAt(0);
        CountDownTimer countdown = ((ClassicAuctionRowAdapter.AuctionRowHolder) row.getTag()).timer;
        assertTrue(shadowOf(countdown).hasStarted());
        // the menu drawer starts closed and opens from the toolbar
        assertFalse(home.isMenuDrawerVisible());
        home.openMenuDrawer();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.mMenuDrawer.computeScroll(); // the frame that Robolectric does not draw
        ShadowLooper.idleMainLooper();
        assertTrue(home.mMenuDrawer.isDrawerOpen(GravityCompat.START));
        // the closed home screen's rows stop counting down
        homeController.pause().stop().destroy();
        assertFalse("the closed home screen's auction row still counts down", shadowOf(countdown).hasStarted());
    }

    /** A signed-in user opens each of this tenant's drawer screens from home. */
    @Test
    public void theDrawerOpensTheTenantsScreens() throws Exception {
        EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        BrandingActivity branding = Robolectric.buildActivity(BrandingActivity.class).setup().get();
        await(() -> shadowOf(branding).getNextStartedActivity());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] items = {R.id.lblBrowse, R.id.lblCalendar, R.id.lblSell, R.id.lblWatchedArtists, R.id.lblSchedulePickup, R.id.lblHelp, R.id.lblBuyingAndSelling};
        Class<?>[] screens = {BrowseActivity.class, CalendarActivity.class, SellProcessActivity.class,
                WatchedArtistsActivity.class, SchedulePickupActivity.class, WebViewActivity.class, WebViewActivity.class};
        for (int i = 0; i < items.length; i++) {
            View item = home.findViewById(items[i]);
            assertEquals(View.VISIBLE, item.getVisibility());
            // a tap: the drawer's items answer the finger's lift
            item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertNotNull(screens[i].getSimpleName(), opened);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
    }

    /** Runs the main looper until the value is there (jobs run on their own threads). */
    static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            T result = value.call();
            if (result != null) {
                return result;
            }
            Thread.sleep(50);
        }
        T result = value.call();
        assertNotNull("timed out", result);
        return result;
    }

}
