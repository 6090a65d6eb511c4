package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import backend.BackendServer;

import com.fentazo.auctions.WebViewFragment;
import com.fentazo.auctions.abcauctions.R;

import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page opened the way a notification opens one: a full URL with a title; the page is shown
 * in the embedded web view under that title. The site's pages are the app server's, shown in it too.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** Without a stored branding the app starts on the default managers (BrandingController.init()). */
    @Before
    public void defaultBranding() {
        BaseApplication.getAppInstance().getBrandingController().init();
    }

    @Test
    public void opensAFullUrlInTheWebViewUnderTheNotificationTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.ARG_PAGE, "http://127.0.0.1:9/news");
        intent.putExtra(WebViewActivity.ARG_PAGE_NOTIFICATION_TITLE, "News");
        intent.putExtra(WebViewActivity.ARG_MENU_DRAWER_ENABLED, false);

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        WebViewFragment fragment = (WebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals("http://127.0.0.1:9/news", fragment.getArguments().getString(WebViewFragment.ARG_URL));
        assertEquals("News", activity.getSupportActionBar().getTitle().toString());
    }

    /** A relative link from an auction's description ("catalogue-notes" in the stand-in's data) gives no page to show; back still closes the screen. */
    @Test
    public void backClosesAPageLinkThatShowsNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.ARG_PAGE, "catalogue-notes");
        intent.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSitesPagesShowTheServersPage() throws Exception {
        BackendServer backend = new BackendServer(new File(BackendServer.DATA_FILE), Collections.<String, String>emptyMap());
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
        // as the splash leaves them for this tenant's branding: the brand's own pages
        AuthController.getInstance().setAutomatedStaticPages(true);
        AuthController.getInstance().saveBrandName("abc");
        for (String page : new String[] {"terms-and-conditions-root", "about-us", "how-bidding-works", "privacy_policy", "price-guide", "buying-and-selling"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra(WebViewActivity.ARG_PAGE, page);
            WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            String url = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
            try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
                assertTrue(page, in.useDelimiter("\\A").next().contains("<h1>"));
            }
        }
        System.clearProperty(TenantBuildRules.SERVER_URL_PROPERTY);
        backend.stop();
    }
}
