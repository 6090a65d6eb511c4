/*
 * Broadcast receiver that logs each receipt, takes the PushNotification extra from the incoming
 * intent and passes it with the context to NotificationUtil.sendNotification.
 */
package com.fentazo.auctions.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fentazo.auctions.svc.node.PushNotification;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.NotificationUtil;

public class FcmDefaultReceiver extends BroadcastReceiver {

    private static final String TAG = "FcmDefaultReceiver";

    @Override
    public final void onReceive(Context context, Intent intent) {
        LogUtil.LOGD(TAG, "FcmDefaultReceiver");

        // Reads the same ARG_NOTIFICATION key that FcmMessagingService writes before its ordered
        // broadcast.
        PushNotification notification = intent.getParcelableExtra(PushNotification.ARG_NOTIFICATION);
        NotificationUtil.sendNotification(context, notification);
    }
}
