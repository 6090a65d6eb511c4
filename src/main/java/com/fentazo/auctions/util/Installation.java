package com.fentazo.auctions.util;

import android.content.Context;

import java.util.UUID;

/**
 * A random id made once per installation and kept in the preferences.
 */
public class Installation {

    private static final String KEY_INSTALLATION_ID = "installation_id";

    public static synchronized String id(Context context) {
        String id = Prefs.get(context).getString(KEY_INSTALLATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            Prefs.get(context).edit().putString(KEY_INSTALLATION_ID, id).apply();
        }
        return id;
    }
}
