/*
 * Turns a push payload into a system notification. The event type maps to a fixed notification id,
 * and that id picks the tap target: the lot detail screen for lot-related events, or the branding
 * activity otherwise. The same id and the affected row id also name the notification's slot. The
 * whole push is serialized to JSON into the tap intent for the opened screen. getAuctionForId is a
 * separate lookup used by callers.
 */
package com.fentazo.auctions.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import androidx.core.app.NotificationCompat;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.PushNotification;
import com.fentazo.auctions.ui.BrandingActivity;
import com.fentazo.auctions.ui.ItemReviewBaseActivity;
import com.fentazo.auctions.ui.ItemReviewSinglePaneActivity;
import com.fentazo.auctions.ui.SplashScreenActivity;
import com.google.gson.Gson;

import java.util.Collection;

public abstract class NotificationUtil {

    /**
     * Each event type has a distinct id and unknown types fall back to 1. Because notify also uses
     * the row id as a tag, pushes of the same type for different rows do not replace each other.
     */
    private static int ID_AUCTION_BEGINS = 4;

    private static int ID_NEW_UPCOMING_EVENT = 2;

    private static int ID_WATCHED_ITEM_UPCOMING = 3;

    private static int ID_AUCTION_REG_APPROVED = 5;

    private static int ID_AUCTION_LOT_WON = 6;

    private static int ID_AUCTION_LOT_LOST = 7;

    private static int ID_AUCTION_LOT_ABSENTEE_BID = 8;

    private static int ID_AUCTION_LOT_ABSENTEE_BID_FAILED = 9;

    private static int ID_AUCTION_LOT_TIMED_MAX_SPENDABLE_REACHED = 10;

    private static int ID_AUCTION_LOT_TIMED_MAX_SPENDABLE_LIMIT_REACHED = 11;

    private static int ID_WATCHED_LOT_ON_SALE_SOON = 12;

    private static int ID_OUTBID_NOTIFICATION = 13;

    private static int ID_WATCHED_ARTIST = 14;

    private static final int DEFAULT_NOTIFICATION_ID = 1;

    public final static String ARG_NOTIFICATION_ID = "notificationID";

    /**
     * Linear scan that returns the first auction whose id equals auctionId, or null when none
     * match. The collection and each entry's id must be non-null, since getId().equals is called
     * on every entry.
     */
    @Nullable
    public static AuctionSummaryEntry getAuctionForId(Collection<AuctionSummaryEntry> auctions, String auctionId) {

        for (AuctionSummaryEntry auctionEntry : auctions) {
            if (auctionEntry.getId().equals(auctionId)) {
                return auctionEntry;
            }
        }

        return null;
    }

    /**
     * The constants are the receivers of equals, so a null eventType matches nothing and yields
     * DEFAULT_NOTIFICATION_ID.
     */
    private static int getIdByEventType(String eventType) {
        if (PushNotification.MSG_AUCTION_BEGINS.equals(eventType)) {
            return ID_AUCTION_BEGINS;
        }

        if (PushNotification.MSG_NEW_UPCOMING_EVENT.equals(eventType)) {
            return ID_NEW_UPCOMING_EVENT;
        }

        if (PushNotification.MSG_WATCHED_ITEM_UPCOMING.equals(eventType)) {
            return ID_WATCHED_ITEM_UPCOMING;
        }

        if (PushNotification.MSG_AUCTION_REG_APPROVED.equals(eventType)) {
            return ID_AUCTION_REG_APPROVED;
        }
        if (PushNotification.MSG_AUCTION_LOT_WON.equals(eventType)) {
            return ID_AUCTION_LOT_WON;
        }
        if (PushNotification.MSG_AUCTION_LOT_LOST.equals(eventType)) {
            return ID_AUCTION_LOT_LOST;
        }
        if (PushNotification.MSG_AUCTION_LOT_ABSENTEE_BID.equals(eventType)) {
            return ID_AUCTION_LOT_ABSENTEE_BID;
        }
        if (PushNotification.MSG_AUCTION_LOT_ABSENTEE_BID_FAILED.equals(eventType)) {
            return ID_AUCTION_LOT_ABSENTEE_BID_FAILED;
        }
        if (PushNotification.MSG_AUCTION_LOT_TIMED_MAX_SPENDABLE_REACHED.equals(eventType)) {
            return ID_AUCTION_LOT_TIMED_MAX_SPENDABLE_REACHED;
        }
        if (PushNotification.MSG_AUCTION_LOT_TIMED_MAX_SPENDABLE_LIMIT_REACHED.equals(eventType)) {
            return ID_AUCTION_LOT_TIMED_MAX_SPENDABLE_LIMIT_REACHED;
        }
        if (PushNotification.MSG_WATCHED_LOT_ON_SALE_SOON.equals(eventType)) {
            return ID_WATCHED_LOT_ON_SALE_SOON;
        }
        if (PushNotification.MSG_OUTBID_NOTIFICATION.equals(eventType)) {
            return ID_OUTBID_NOTIFICATION;
        }
        if (PushNotification.MSG_WATCHED_ARTIST.equals(eventType)) {
            return ID_WATCHED_ARTIST;
        }

        return DEFAULT_NOTIFICATION_ID;
    }

    /**
     * Lists seven lot-scoped ids. The outbid id is among them, but sendNotification routes outbid
     * pushes to the branding activity before this check runs.
     */
    private static boolean isPushRelatedToLot(int notificationId) {
        return notificationId == ID_AUCTION_LOT_TIMED_MAX_SPENDABLE_REACHED ||
                notificationId == ID_AUCTION_LOT_TIMED_MAX_SPENDABLE_LIMIT_REACHED ||
                notificationId == ID_AUCTION_LOT_ABSENTEE_BID_FAILED ||
                notificationId == ID_AUCTION_LOT_ABSENTEE_BID ||
                notificationId == ID_AUCTION_LOT_LOST ||
                notificationId == ID_AUCTION_LOT_WON ||
                notificationId == ID_OUTBID_NOTIFICATION;
    }

    public static void sendNotification(Context context, PushNotification pushNotification) {
        // A push without a message is dropped without any notification.
        if (pushNotification == null) {
            return;
        }
        String message = pushNotification.getMessage();
        if (message == null) {
            return;
        }

        String eventType = pushNotification.getEventType();
        String affectedRowId = pushNotification.getAffectedRowId();
        String title = pushNotification.getTitle();

        int notificationId = getIdByEventType(eventType);

        Intent intent = null;
        if (affectedRowId != null) {
            // Outbid is tested first, so it opens the branding activity even though
            // isPushRelatedToLot includes its id.
            if (PushNotification.MSG_OUTBID_NOTIFICATION.equals(eventType)) {
                intent = setupBrandingActivityIntent(context);
            } else if (isPushRelatedToLot(notificationId)) {
                // Opens the lot screen directly: the lot item type, the lot URL built from the row
                // id, the row id itself, and the notification id as extras.
                intent = new Intent(context, ItemReviewSinglePaneActivity.class);
                intent.putExtra(ItemReviewBaseActivity.ARG_ITEM_TYPE, ItemReviewBaseActivity.ARG_ITEM_TYPE_LOT);
                intent.putExtra(LotItemReviewFragment.URL, AuctionsApiURLs.getLotURL(affectedRowId));
                intent.putExtra(LotItemReviewFragment.LOT_ITEM_ID, affectedRowId);
                intent.putExtra(ARG_NOTIFICATION_ID, notificationId);
            }else {
                intent = setupBrandingActivityIntent(context);
            }
        } else {
            // Without a row id there is no lot to open, so every event type goes to the branding
            // activity.
            intent = setupBrandingActivityIntent(context);
        }

        if (title == null) {
            title = context.getString(R.string.app_name);
        }
        // On Android 8.0 and later, this channel id must name a channel registered with the
        // system, or the notification is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.fentazo.auctions.abcauctions");

        // Defaults (with them FLAG_SHOW_LIGHTS) and small icon
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setSmallIcon(R.drawable.ic_notification);
        // Content title
        builder.setContentTitle(title);
        // Big text style with the message
        final NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(message);
        builder.setStyle(bigText);

        // Serializes the complete push with Gson, so the opened activity receives every field, not
        // just the extras above.
        intent.putExtra(PushNotification.ARG_NOTIFICATION, new Gson().toJson(pushNotification));
        // PendingIntent matching ignores extras, so the request code is derived from the row id and
        // notification id. FLAG_UPDATE_CURRENT then only rewrites the pending intent of the same
        // notification slot, and pushes shown side by side keep their own data.
        int requestCode = (affectedRowId + ":" + notificationId).hashCode();
        // Apps targeting Android 12 and later must declare mutability, hence FLAG_IMMUTABLE
        // alongside FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Content intent and auto cancel
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag and id pair names the slot: a later push with the same row and type replaces
        // this one, while other pairs stack.
        notificationManager.notify(affectedRowId, notificationId, builder.build());
    }

    private static Intent setupBrandingActivityIntent(Context context) {
        Intent intent = new Intent(context, BrandingActivity.class);
        // Clearing the task means a tap restarts the app's task at the branding activity instead
        // of returning to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return intent;
    }

    private static Intent setupSplashScreenActivity(Context context) {
        return new Intent(context, SplashScreenActivity.class);
    }
}
