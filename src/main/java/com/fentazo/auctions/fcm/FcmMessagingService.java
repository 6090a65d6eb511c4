/*
 * Handles Firebase Cloud Messaging events for the app: incoming data messages and device token
 * changes. Each data message is wrapped in a PushNotification. A plain text push is shown as a
 * dialog when the app is in the foreground, and that ends processing. Any other message is sent as
 * an ordered in-app broadcast or shown as a system notification, depending on the notification
 * itself.
 */
package com.fentazo.auctions.fcm;

import android.content.Intent;
import android.text.TextUtils;

import app.auction.fcm.FcmManager;

import com.fentazo.auctions.svc.node.PushNotification;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.NotificationUtil;
import com.fentazo.auctions.util.SharedPreferencesHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public final class FcmMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(final RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();

        LogUtil.LOGD("FCM", "Message received: " + data);

        // An empty data map leaves nothing to build a notification from, so the message is
        // dropped.
        if (data.isEmpty()) {
            return;
        }

        // create push notification object from received data
        PushNotification notification = new PushNotification(data);

        // Individual means a plain text push: a title and a message but no event type, auction id
        // or affected row id. For example, a payload with only title and message is individual,
        // while the same payload with an auction id is not.
        boolean isIndividual = !TextUtils.isEmpty(notification.getTitle()) &&
                !TextUtils.isEmpty(notification.getMessage()) &&
                TextUtils.isEmpty(notification.getEventType()) &&
                TextUtils.isEmpty(notification.getAuctionId()) &&
                TextUtils.isEmpty(notification.getAffectedRowId());

        // if this is individual push notification
        if (isIndividual) {
            BaseApplication applicationContext = ((BaseApplication) getApplication());

            String message = notification.getMessage();

            // In the foreground the dialog is the only display; the return skips both the
            // broadcast and the system notification below.
            if (applicationContext != null && applicationContext.isAppInForeground()) {
                applicationContext.showPushDataMessageDialog(message);
                return;
            } else {
                // In the background the text is saved under "push_message" and processing goes on,
                // so the message is still broadcast or notified below.
                if (applicationContext != null) {
                    applicationContext.getSharedPreferences().putString("push_message", message);
                } else {
                    // Without the BaseApplication instance, the same key is written to a
                    // preferences file opened by name.
                    SharedPreferencesHelper sharedPreference = SharedPreferencesHelper.create(getApplicationContext(),
                            "push_notification_data_message");

                    sharedPreference.putString("push_message", message);
                }
            }
        }

        if (notification.isBroadcastMessage()) {
            Intent intent = new Intent();
            intent.setAction("com.fentazo.auctions.abcauctions.PushNotification");
            // Limiting the intent to this package keeps the broadcast inside the app. Sending it
            // ordered with no permission lets receivers handle it one at a time, by priority.
            intent.setPackage(getPackageName());
            intent.putExtra(PushNotification.ARG_NOTIFICATION, notification);

            sendOrderedBroadcast(intent, null);
        } else {

            // Pop up the notification
            NotificationUtil.sendNotification(getApplicationContext(), notification);
        }
    }

    /**
     * called when a new token is issued; stores it and registers the device with it
     *
     * @param token the new device token
     */
    @Override
    public final void onNewToken(String token) {
        LogUtil.LOGD("FCM", "New token received");

        // store the device token
        FcmManager fcmManager = BaseApplication.getAppInstance().getFcmController();
        // The token is saved before the registration check, so it is kept even when the device is
        // not registered now.
        fcmManager.prefs.putString("key_token", token);

        // register the device if the user is registered or anonymous push notifications are used
        if (AuthController.getInstance().isRegistered() || DefaultBuildRules.getInstance().isUsingAnonymousPushNotifications())
            fcmManager.registerDevice(token);
    }
}
