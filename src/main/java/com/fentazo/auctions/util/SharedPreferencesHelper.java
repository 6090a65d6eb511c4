/*
 * Wraps one private SharedPreferences file, opened by name through create, with typed single-key
 * reads and writes.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.content.SharedPreferences;


/**
 * Wrapper on top of standard Android SharedPreferences
 */
public final class SharedPreferencesHelper {

    private final SharedPreferences preferences;

    private SharedPreferencesHelper(final Context context, final String file) {
        this.preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelper create(final Context context, final String file) {
        return new SharedPreferencesHelper(context, file);
    }

    public final boolean contains(final String pref) {
        return preferences.contains(pref);
    }

    /**
     * Missing keys read as false, 0 or null, so use contains when an absent key must be told apart
     * from a stored default.
     */
    public final boolean getBool(final String pref) {
        return preferences.getBoolean(pref, false);
    }

    public final int getInt(final String pref) {
        return preferences.getInt(pref, 0);
    }

    public final String getString(final String pref) {
        return preferences.getString(pref, null);
    }

    /**
     * Each put or remove commits its own editor with apply, which updates memory at once and
     * writes to disk in the background. Several puts are therefore not grouped into one atomic
     * change.
     */
    public final void putBool(final String pref, final boolean val) {
        preferences.edit().putBoolean(pref, val).apply();
    }

    public final void putInt(final String pref, final int val) {
        preferences.edit().putInt(pref, val).apply();
    }

    public final void putString(final String pref, final String val) {
        preferences.edit().putString(pref, val).apply();
    }

    public final void remove(final String pref) {
        preferences.edit().remove(pref).apply();
    }
}
