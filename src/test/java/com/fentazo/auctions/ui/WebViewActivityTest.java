package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.fentazo.auctions.WebViewFragment;
import com.fentazo.auctions.abcauctions.R;

import com.fentazo.auctions.util.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page opened the way a notification opens one: a full URL with a title; the page is shown
 * in the embedded web view under that title.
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
}
