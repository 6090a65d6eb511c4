/*
 * Builds a CacheClearer from the given Context and wraps it in a new Thread.
 */
package com.fentazo.auctions.util;

import android.content.Context;

import app.ui.handlers.CacheClearer;

public class GlideUtil {
    public static void clearCache(Context context) {
        final CacheClearer cacheClearer = new CacheClearer(context);
        new Thread(cacheClearer);
    }
}
