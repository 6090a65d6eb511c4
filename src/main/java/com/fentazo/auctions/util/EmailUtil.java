/*
 * Opens a chooser over a mail intent addressed to one recipient with subject and body prefilled.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the user's mail app on a new message.
 */
public class EmailUtil {

    public static void sendEmail(Context context, String to, String subject, String text, String chooserTitle) {
        // The mailto URI lets only mail apps match; the address also goes in EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
