/*
 * Keeps bid history events in a public list and renders each into the platform's two-line list
 * item. Every add method builds a HistoryEvent through addBid, which inserts it at index 0 so the
 * newest event is first. Message events are always active. HistoryEvent is Parcelable:
 * writeToParcel writes its fields in a fixed order, and the Parcel constructor reads them back in
 * that same order.
 */
package com.fentazo.auctions.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentazo.auctions.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Bid history of the lot in the bidding room, newest entry first. A cancelled bid is struck
 * through.
 */
public class BidHistoryAdapter extends BaseAdapter {

    public final ArrayList<HistoryEvent> events = new ArrayList<>();
    private final LayoutInflater inflater;

    public BidHistoryAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public HistoryEvent getEvent(int position) {
        return events.get(position);
    }

    public void addMessage(Date date, String message, String amount) {
        addBid(date, null, message, amount, true);
    }

    public void addMessageWithId(Date date, String id, String message, String amount) {
        addBid(date, id, message, amount, true);
    }

    /**
     * Passing active as false marks the event cancelled. Each insert at 0 shifts every earlier
     * entry, and the adapter is not notified here.
     */
    public void addBid(Date date, String id, String message, String amount, boolean active) {
        HistoryEvent event = new HistoryEvent();
        event.date = date;
        event.id = id;
        event.message = message;
        event.amount = amount;
        event.isCancelled = !active;
        events.add(0, event);
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return getEvent(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        HistoryEvent event = getEvent(position);
        TextView message = (TextView) convertView.findViewById(android.R.id.text1);
        TextView detail = (TextView) convertView.findViewById(android.R.id.text2);
        message.setText(event.message);
        // A null date gives an empty time. With no amount the detail line is just the time;
        // otherwise an amount "$500" and time T give "$500  T", with two spaces between them.
        String time = event.date != null ? DateUtils.convertDateToFullString(event.date) : "";
        detail.setText(TextUtils.isEmpty(event.amount) ? time : event.amount + "  " + time);
        int flags = event.isCancelled ? Paint.STRIKE_THRU_TEXT_FLAG : 0;
        // The strike flag is cleared and then OR-ed back only for cancelled events, because a
        // recycled view may still carry it from a cancelled row. All other paint flags are kept.
        message.setPaintFlags((message.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG) | flags);
        detail.setPaintFlags((detail.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG) | flags);
        return convertView;
    }

    /**
     * One bid history entry. isMyBid travels through the Parcel but the adapter never reads it.
     */
    public static class HistoryEvent implements Parcelable {
        public Date date;
        public String message;
        public String amount;
        public String id;
        public boolean isCancelled;
        public boolean isMyBid;

        public HistoryEvent() {
        }

        protected HistoryEvent(Parcel in) {
            long time = in.readLong();
            // A negative time stands for a null date, matching the -1 that writeToParcel writes. A
            // real date before the 1970 epoch also has a negative time, so it would come back as
            // null.
            date = time >= 0 ? new Date(time) : null;
            message = in.readString();
            amount = in.readString();
            id = in.readString();
            // Booleans travel as bytes, 1 for true. Changing the field order here without changing
            // writeToParcel, or the other way round, misreads every later field.
            isCancelled = in.readByte() != 0;
            isMyBid = in.readByte() != 0;
        }

        public String getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public void setCancelled(boolean cancelled) {
            isCancelled = cancelled;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(date != null ? date.getTime() : -1);
            dest.writeString(message);
            dest.writeString(amount);
            dest.writeString(id);
            dest.writeByte((byte) (isCancelled ? 1 : 0));
            dest.writeByte((byte) (isMyBid ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<HistoryEvent> CREATOR = new Creator<HistoryEvent>() {
            @Override
            public HistoryEvent createFromParcel(Parcel in) {
                return new HistoryEvent(in);
            }

            @Override
            public HistoryEvent[] newArray(int size) {
                return new HistoryEvent[size];
            }
        };
    }
}
