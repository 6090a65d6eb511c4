/*
 * Real-time lot message describing either a single lot in item or a group of lots in items, plus
 * mode, bids, state, auction details, end time and group data. isGroup decides which shape
 * applies, and getLot and setLot follow it, so callers can read or replace the current lot without
 * checking the shape themselves. As a Parcelable it carries only item, items, mode,
 * times_the_money, auction and end_time. bids, state, group_item and take_between come back null
 * from a parcel.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentazo.auctions.lot_group.entities.GroupItem;

import java.util.Arrays;
import java.util.List;

public class RTLotMessage extends RTMessage implements Parcelable {

    private AuctionLotDetailEntry item;
    private List<AuctionLotDetailEntry> items;
    private String mode;
    private boolean times_the_money;
    private RTBid[] bids;
    private RTState state;
    private AuctionDetailEntry auction;
    private long end_time;
    private GroupItem group_item;
    private TakeBetween take_between;

    /**
     * Read order must match writeToParcel exactly. times_the_money comes back from one byte, where
     * any non-zero value means true.
     */
    public RTLotMessage(Parcel in) {
        item = in.readParcelable(AuctionLotDetailEntry.class.getClassLoader());
        items = in.createTypedArrayList(AuctionLotDetailEntry.CREATOR);
        mode = in.readString();
        times_the_money = in.readByte() != 0;
        auction = in.readParcelable(AuctionDetailEntry.class.getClassLoader());
        end_time = in.readLong();
    }

    public AuctionDetailEntry getAuction() {
        return auction;
    }

    public RTBid[] getBids() {
        return bids;
    }

    public long getEndTime() {
        return end_time;
    }

    public AuctionLotDetailEntry getItem() {
        return item;
    }

    public void setLot(AuctionLotDetailEntry lot) {
        if(isGroup()) {
            // In a group the lot lives at index 0 of items, so setting it replaces the first
            // element and needs a list that supports set.
            items.set(0, lot);
        } else {
            item = lot;
        }
    }

    public AuctionLotDetailEntry getLot() {
        if(isGroup()) {
            // Same index-0 rule as setLot. When items is null or empty, this falls back to item.
            return items.get(0);
        } else {
            return item;
        }
    }

    public List<AuctionLotDetailEntry> getLots() {
        return items;
    }

    public String getMode() {
        return mode;
    }

    public RTState getState() {
        return state;
    }

    public boolean isGroup() {
        // An empty list counts as not grouped, so a message with items = [] is treated like a
        // single lot.
        return items != null && !items.isEmpty();
    }

    public boolean isTimesTheMoney() {
        return times_the_money;
    }

    public GroupItem getGroupItem() {
        return group_item;
    }

    public TakeBetween getTakeBetween() {
        return take_between;
    }

    public static final Creator<RTLotMessage> CREATOR = new Creator<RTLotMessage>() {
        @Override
        public RTLotMessage createFromParcel(Parcel in) {
            return new RTLotMessage(in);
        }

        @Override
        public RTLotMessage[] newArray(int size) {
            return new RTLotMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(item, flags);
        dest.writeTypedList(items);
        dest.writeString(mode);
        // The boolean is written as 1 or 0, matching the non-zero check on read.
        dest.writeByte((byte) (times_the_money ? 1 : 0));
        dest.writeParcelable(auction, flags);
        dest.writeLong(end_time);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RTLotMessage{");
        sb.append("item=").append(item);
        sb.append(", items=").append(items);
        sb.append(", mode='").append(mode).append('\'');
        sb.append(", times_the_money=").append(times_the_money);
        sb.append(", bids=").append(Arrays.toString(bids));
        sb.append(", state=").append(state);
        sb.append(", auction=").append(auction);
        sb.append(", end_time=").append(end_time);
        sb.append(", group_item=").append(group_item);
        sb.append(", take_between=").append(take_between);
        sb.append(", id='").append(id).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
