/*
 * Opens a dial screen with the number filled in (ACTION_DIAL does not place the call) through a
 * chooser titled with the given text. If no app can handle it, the error is logged at debug level
 * instead of propagating.
 */
package com.fentazo.auctions.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.util.StringUtil;

public abstract class PhoneUtil {
    private static final String TAG = PhoneUtil.class.getSimpleName();

    public static void callPhone(Context context, String phone, String title) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        try {
            context.startActivity(Intent.createChooser(intent, title));
        } catch (ActivityNotFoundException e) {
            LogUtil.LOGD(TAG, StringUtil.newBuilder("Can open phone: ").append(e.getMessage())
                    .toString());
        }
    }
}
