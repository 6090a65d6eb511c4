/*
 * Every caller gets the same private SharedPreferences file by name, so a value written anywhere
 * in the app reads back anywhere.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences file.
 */
public class Prefs {

    private static final String PREFS_NAME = "com.fentazo.auctions.prefs";

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
