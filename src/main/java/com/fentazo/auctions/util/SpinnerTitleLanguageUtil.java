package com.fentazo.auctions.util;

import android.content.res.Configuration;

import com.fentazo.auctions.abcauctions.R;

import java.util.Locale;

/**
 * The title the server keeps for a title spinner position, in English whatever the app's language.
 * Position 0 is the spinner's header.
 */
public class SpinnerTitleLanguageUtil {

    public static String getTitle(int position) {
        if (position < 1) {
            return null;
        }
        BaseApplication app = BaseApplication.getAppInstance();
        Configuration config = new Configuration(app.getResources().getConfiguration());
        config.setLocale(Locale.ENGLISH);
        return app.createConfigurationContext(config).getResources().getStringArray(R.array.title_array)[position - 1];
    }
}
