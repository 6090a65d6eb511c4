/*
 * Models an auction lot group on top of the shared ItemEntry fields and lets it travel between
 * Android components in a Parcel. writeToParcel writes the parent state, then this class's own
 * state. The Parcel constructor, reached through CREATOR, reads it back in the same order.
 * toString renders the group's state together with the inherited row_id.
 */
package com.fentazo.auctions.lot_group.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtil;

import com.fentazo.auctions.svc.node.ItemEntry;
import com.fentazo.auctions.svc.node.TakeBetween;
import com.google.gson.Gson;

import java.math.BigDecimal;

public class AuctionLotGroup extends ItemEntry implements Parcelable {

    private String group_mode;
    private TakeBetween take_between;
    private boolean times_the_money;
    /**
     * sold_price and auction_lot_count have getters but no setters; within this class they are
     * assigned only by the Parcel constructor.
     */
    private BigDecimal sold_price;
    private int auction_lot_count;

    public int getAuctionLotCount() {
        return auction_lot_count;
    }

    public String getGroupMode() {
        return group_mode;
    }

    public BigDecimal getSoldPrice() {
        return sold_price;
    }

    public TakeBetween getTakeBetween() {
        return take_between;
    }

    public boolean isTimesTheMoney() {
        return times_the_money;
    }

    public void setGroupMode(String group_mode) {
        this.group_mode = group_mode;
    }

    public void setTakeBetween(TakeBetween take_between) {
        this.take_between = take_between;
    }

    public void setTimesTheMoney(boolean times_the_money) {
        this.times_the_money = times_the_money;
    }

    @Override
    public String toString() {
        // StringUtil helpers append the quoted group_mode. Plain appends add the remaining fields,
        // and the output ends with the inherited row_id in quotes and a closing brace.
        StringBuilder builder = StringUtil.builderOf("AuctionLotGroup{group_mode='");
        StringUtil.appendAll(builder, group_mode, '\'', ", take_between=");
        return StringUtil.appendAndBuild(builder
                .append(take_between)
                .append(", times_the_money=")
                .append(times_the_money)
                .append(", sold_price=")
                .append(sold_price)
                .append(", auction_lot_count=")
                .append(auction_lot_count)
                .append(", row_id='"), row_id, '\'', '}');
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent fields come first. AuctionLotGroup(Parcel) reads these fields back in
        // exactly this order, so any change here needs the same change there.
        super.writeToParcel(dest, flags);

        dest.writeString(group_mode);
        // TakeBetween is neither Parcelable nor Serializable, so it travels as its JSON form.
        dest.writeString(new Gson().toJson(take_between));
        // The flag takes one byte, 1 for true and 0 for false; the reader treats any non-zero byte
        // as true.
        dest.writeByte((byte) (times_the_money ? 0x01 : 0x00));
        // BigDecimal is Serializable, so it goes through Java serialization; a null price is
        // written and read back as null.
        dest.writeSerializable(sold_price);
        dest.writeInt(auction_lot_count);
    }

    /**
     * Leaves every field at its Java default: null for strings and objects, false for the flag, 0
     * for the count.
     */
    public AuctionLotGroup() {
    }

    public AuctionLotGroup(Parcel in) {
        // Any read taken out of order would shift every later value and corrupt the object.
        super(in);
        group_mode = in.readString();
        // Gson writes a null take_between as the JSON text null, and parsing that text gives null
        // back.
        take_between = new Gson().fromJson(in.readString(), TakeBetween.class);
        times_the_money = in.readByte() != 0x00;
        sold_price = (BigDecimal) in.readSerializable();
        auction_lot_count = in.readInt();
    }

    /**
     * Android finds this static field named CREATOR to rebuild instances from a Parcel and to
     * create typed arrays.
     */
    public static final Creator<AuctionLotGroup> CREATOR = new Creator<AuctionLotGroup>() {
        @Override
        public AuctionLotGroup createFromParcel(Parcel source) {
            return new AuctionLotGroup(source);
        }

        @Override
        public AuctionLotGroup[] newArray(int size) {
            return new AuctionLotGroup[size];
        }
    };
}
