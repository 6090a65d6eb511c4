/*
 * Resource helpers for locale handling. getLocalizedResources builds a Resources object for
 * another locale without changing the context's own configuration. getTranslatedString uses it to
 * find which Placeholder string id has the given English text, then returns that id's string in
 * the app's current locale.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auction.ui.Placeholder;

import java.lang.reflect.Field;
import java.util.Locale;

public class ResourceUtils {

    private static final String TAG = "ResourceUtils";

    @NonNull
    public static Resources getLocalizedResources(Context context, Locale desiredLocale) {
        final Configuration conf = context.getResources().getConfiguration();
        // Only the copy gets the new locale, so the caller's context keeps its configuration.
        final Configuration desiredConf = new Configuration(conf);
        desiredConf.setLocale(desiredLocale);
        final Context localizedContext = context.createConfigurationContext(desiredConf);
        return localizedContext.getResources();
    }


    @Nullable
    public static String getTranslatedString(Context context, String value){
        final Resources res = getLocalizedResources(context, Locale.ENGLISH);
        // Each public field of Placeholder is read as an int resource id; get ignores its argument
        // for static fields.
        final Field[] fields = Placeholder.class.getFields();
        for(Field currField : fields) {
            try {
                final int translatableStringValue = (int) currField.get(currField.getType());
                final String translatedString = res.getString(translatableStringValue);
                // The first field whose English text equals value wins; if none match, null is
                // returned, and an exception on any field is logged and that field skipped.
                if (translatedString.equals(value)) {
                    // this is a string we need to translate
                    // need to get the string from the local  app resources

                    return context.getResources().getString(translatableStringValue);
                }

            }catch (Exception e){
                LogUtil.LOGE(TAG, e.getLocalizedMessage());
              }
        }
        return null;
    }

}
