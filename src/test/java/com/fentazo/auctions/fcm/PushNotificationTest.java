package com.fentazo.auctions.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.ui.BrandingActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * A push with an event type goes out as the app's broadcast, and its receiver posts a notification
 * that opens the app at the branding screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void eventPushBecomesNotificationOpeningTheApp() {
        FcmMessagingService service = Robolectric.setupService(FcmMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("event_type", "new_upcoming_event")
                .addData("title", "New sale").addData("message", "Spring Fine Art opens today").build());
        shadowOf(Looper.getMainLooper()).idle();

        Context context = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("New sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(BrandingActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void twoLotPushesEachOpenTheirOwnLot() {
        FcmMessagingService service = Robolectric.setupService(FcmMessagingService.class);
        for (String lot : new String[] {"101", "102"}) {
            service.onMessageReceived(new RemoteMessage.Builder("app").addData("event_type", "auction_lot_won")
                    .addData("affected_row_id", lot).addData("message", "You won lot " + lot).build());
            shadowOf(Looper.getMainLooper()).idle();
        }

        Context context = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(2, notifications.size());
        for (Notification notification : notifications.getAllNotifications()) {
            String lot = notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().substring("You won lot ".length());
            assertEquals(lot, shadowOf(notification.contentIntent).getSavedIntent().getStringExtra(LotItemReviewFragment.LOT_ITEM_ID));
        }
    }
}
