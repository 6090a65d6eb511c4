/*
 * Holds one push notification, built either from the key/value extras of an incoming message or
 * from a Parcel, and passes it between Android components as a Parcelable. The Map constructor and
 * the Parcel constructor fill the same five fields. writeToParcel writes those fields in the exact
 * order the Parcel constructor reads them back. The MSG_ strings are event type values a caller
 * can compare against getEventType, while isBroadcastMessage reports whether any event type was
 * supplied at all.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Map;

public class PushNotification implements Parcelable {

    public String title;
    public String message;

    public static String MSG_AUCTION_BEGINS = "auction_begins";
    public static String MSG_AUCTION_LOT_ABSENTEE_BID = "auction_lot_absentee_bid";
    public static String MSG_AUCTION_LOT_ABSENTEE_BID_FAILED =
            "auction_lot_absentee_bid_failed";
    public static String MSG_AUCTION_LOT_LOST = "auction_lot_lost";
    public static String MSG_AUCTION_LOT_WON = "auction_lot_won";
    public static String MSG_AUCTION_REG_APPROVED = "auction_reg_approved";
    public static String MSG_NEW_UPCOMING_EVENT = "new_upcoming_event";
    public static String MSG_AUCTION_LOT_TIMED_MAX_SPENDABLE_REACHED =
            "timed_max_spendable_reached";
    public static String MSG_AUCTION_LOT_TIMED_MAX_SPENDABLE_LIMIT_REACHED =
            "timed_max_spendable_limit_reached";
    public static String MSG_WATCHED_ARTIST = "watched_artists";
    public static String MSG_OUTBID_NOTIFICATION = "timed_auction_outbid";
    public static String MSG_WATCHED_ITEM_UPCOMING = "watched_item_upcoming";
    public static String MSG_WATCHED_LOT_ON_SALE_SOON = "watched_lot_on_sale_soon";
    public static String ARG_NOTIFICATION = "extra_notification";

    private String event_type;
    private String affected_row_id;
    private String auction_id;

    /**
     * Reads fields in the same order writeToParcel writes them: event_type, affected_row_id,
     * title, message, auction_id. Reordering either side shifts every later field into the wrong
     * slot.
     */
    private PushNotification(Parcel in) {
        event_type = in.readString();
        affected_row_id = in.readString();
        title = in.readString();
        message = in.readString();
        auction_id = in.readString();
    }

    /**
     * A key missing from extras leaves its field null, since Map.get returns null for absent keys.
     */
    public PushNotification(Map<String, String> extras) {
        event_type = extras.get("event_type");
        affected_row_id = extras.get("affected_row_id");
        title = extras.get("title");
        message = extras.get("message");
        auction_id = extras.get("auction_id");
    }

    public final boolean isBroadcastMessage() {
        // TextUtils.isEmpty already treats null as empty, so this is true only for a non-empty
        // event_type: "auction_lot_won" gives true, while "" or null gives false.
        return event_type != null && !TextUtils.isEmpty(event_type);
    }

    public final String getTitle() {
        return title;
    }

    public final String getMessage() {
        return message;
    }

    public final String getEventType() {
        return event_type;
    }

    public final String getAuctionId() {
        return auction_id;
    }

    public final String getAffectedRowId() {
        return affected_row_id;
    }

    public static final Creator<PushNotification> CREATOR = new Creator<PushNotification>() {
        @Override
        public PushNotification createFromParcel(Parcel in) {
            return new PushNotification(in);
        }

        @Override
        public PushNotification[] newArray(int size) {
            return new PushNotification[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, final int flags) {
        dest.writeString(event_type);
        dest.writeString(affected_row_id);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(auction_id);
    }
}
