package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fentazo.auctions.CountryFragment;

import com.fentazo.auctions.util.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The country picker the address and card forms open for a result (request code 159): a tap on a
 * country goes back with its name and code.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCountryActivityTest {

    /** Without a stored branding the app starts on the default managers (BrandingController.init()). */
    @Before
    public void defaultBranding() {
        BaseApplication.getAppInstance().getBrandingController().init();
    }

    @Test
    public void tappingACountryReturnsItsNameAndCode() {
        SelectCountryActivity activity = Robolectric.buildActivity(SelectCountryActivity.class, new Intent()).setup().get();
        CountryFragment fragment = (CountryFragment) activity.getSupportFragmentManager().findFragmentByTag(CountryFragment.TAG);
        int position = 0;
        while (!"CA".equals(fragment.countries.get(position).code)) {
            position++;
        }

        fragment.getListView().performItemClick(null, position, position);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("CA", shadow.getResultIntent().getStringExtra("key_country_code"));
        assertEquals(fragment.countries.get(position).name, shadow.getResultIntent().getStringExtra("key_country_name"));
    }
}
