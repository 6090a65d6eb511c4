package com.fentazo.auctions.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ui.handlers.CacheClearer;

public class GlideUtil {
    public static void clearCache(Context context) {
        final CacheClearer cacheClearer = new CacheClearer(context);
        // Glide clears its memory caches only on the main thread, so the clearer is posted there.
        new Handler(Looper.getMainLooper()).post(cacheClearer);
    }
}
