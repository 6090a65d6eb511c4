/*
 * Describes the start of a lot-selection round: the lots offered, an end time, flags for offer,
 * winner and subject-to, and a bid held only in memory. Its Parcelable side writes the list, the
 * long end time and three flag bytes, and the Parcel constructor reads them back in that order.
 */
package com.fentazo.auctions.lot_group.selection.messages;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.RTBid;
import com.fentazo.auctions.svc.node.RTMessage;

import java.util.List;

public class StartSelectingLotsMessage extends RTMessage implements Parcelable {

    private List<AuctionLotDetailEntry> items;

    public long getEndTime() {
        return end_time;
    }

    public boolean isOffer() {
        return is_offer;
    }

    public RTBid getBid() {
        return bid;
    }

    public boolean isWinner() {
        return is_winner;
    }

    public boolean isSubjectTo() {
        return subject_to;
    }

    private long end_time;

    // The bid is not written to or read from the parcel.
    private boolean is_offer;
    private RTBid bid;
    private boolean is_winner;
    private boolean subject_to;

    public StartSelectingLotsMessage(Parcel in) {
        // Reads in the same order as writeToParcel: list, end_time as a long, then is_offer,
        // is_winner and subject_to as bytes. The constructor never assigns bid, so a rebuilt
        // message has a null bid.
        items = in.createTypedArrayList(AuctionLotDetailEntry.CREATOR);
        end_time = in.readLong();
        is_offer = in.readByte() != 0;
        is_winner = in.readByte() != 0;
        subject_to = in.readByte() != 0;
    }

    public List<AuctionLotDetailEntry> getLots() {
        return items;
    }

    /**
     * Unlike getLots, this dereferences the list, so items must be non-null; an empty list gives
     * 0.
     */
    public int getLotCount() {
        return items.size();
    }

    @Override
    public String toString() {
        return "StartSelectingLotsMessage{" +
                "items=" + items +
                ", end_time=" + end_time +
                ", is_offer=" + is_offer +
                ", bid=" + bid +
                ", is_winner=" + is_winner +
                ", subject_to=" + subject_to +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList here and createTypedArrayList in the constructor are a matching pair;
        // each lot is written in its own Parcelable form and rebuilt with
        // AuctionLotDetailEntry.CREATOR.
        dest.writeTypedList(items);
        dest.writeLong(end_time);
        dest.writeByte((byte) (is_offer ? 1 : 0));
        dest.writeByte((byte) (is_winner ? 1 : 0));
        dest.writeByte((byte) (subject_to ? 1 : 0));
    }

    public static final Creator<StartSelectingLotsMessage> CREATOR = new Creator<StartSelectingLotsMessage>() {
        @Override
        public StartSelectingLotsMessage createFromParcel(Parcel in) {
            return new StartSelectingLotsMessage(in);
        }

        @Override
        public StartSelectingLotsMessage[] newArray(int size) {
            return new StartSelectingLotsMessage[size];
        }
    };
}
