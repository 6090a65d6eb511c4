package com.fentazo.auctions.util;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.fentazo.auctions.ui.SelectCountryActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every screen joins the app-wide foreground tracker while it lives and leaves it at destroy. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void aDestroyedScreenLeavesTheForegroundTracker() throws Exception {
        BaseApplication app = BaseApplication.getAppInstance();
        app.getBrandingController().init();
        Field field = Foreground.class.getDeclaredField("listeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(Foreground.get(app));
        int before = listeners.size();

        Robolectric.buildActivity(SelectCountryActivity.class, new Intent()).setup().pause().stop().destroy();

        assertEquals(before, listeners.size());
    }
}
