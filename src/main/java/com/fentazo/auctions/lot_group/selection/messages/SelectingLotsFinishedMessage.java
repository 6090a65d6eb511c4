/*
 * Carries the outcome of a lot-selection round (the chosen lots, three flags and a state string)
 * and lets it travel between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the fields in the same order, so that CREATOR can rebuild an equal
 * message from the bytes that writeToParcel wrote.
 */
package com.fentazo.auctions.lot_group.selection.messages;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.RTMessage;

import java.util.List;

public class SelectingLotsFinishedMessage extends RTMessage implements Parcelable {

    private List<AuctionLotDetailEntry> lots;
    private boolean is_offer;
    private boolean not_interested;
    private String state;
    private boolean subject_to;

    public SelectingLotsFinishedMessage(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them: typed lot list, is_offer,
        // not_interested, state, subject_to. Reordering either side shifts every later read.
        lots = in.createTypedArrayList(AuctionLotDetailEntry.CREATOR);
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        is_offer = in.readByte() != 0;
        not_interested = in.readByte() != 0;
        state = in.readString();
        subject_to = in.readByte() != 0;
    }

    public List<AuctionLotDetailEntry> getLots() {
        return lots;
    }

    public String getState() {
        return state;
    }

    /**
     * A missing list and an empty list both give false, so callers can test this before using
     * getLots.
     */
    public boolean hasLots() {
        return lots != null && !lots.isEmpty();
    }

    public boolean isNotInterested() {
        return not_interested;
    }

    public boolean isOffer() {
        return is_offer;
    }

    public boolean isSubjectTo() {
        return subject_to;
    }

    @Override
    public String toString() {
        return "SelectingLotsFinishedMessage{" +
                "lots=" + lots +
                ", is_offer=" + is_offer +
                ", not_interested=" + not_interested +
                ", state='" + state + '\'' +
                ", id='" + id + '\'' +
                ", subject_to=" + subject_to +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(lots);
        dest.writeByte((byte) (is_offer ? 1 : 0));
        dest.writeByte((byte) (not_interested ? 1 : 0));
        dest.writeString(state);
        dest.writeByte((byte) (subject_to ? 1 : 0));
    }

    public static final Creator<SelectingLotsFinishedMessage> CREATOR = new Creator<SelectingLotsFinishedMessage>() {
        @Override
        public SelectingLotsFinishedMessage createFromParcel(Parcel in) {
            return new SelectingLotsFinishedMessage(in);
        }

        @Override
        public SelectingLotsFinishedMessage[] newArray(int size) {
            return new SelectingLotsFinishedMessage[size];
        }
    };
}
