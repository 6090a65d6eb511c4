/*
 * Holds the identifier, two URLs and a hide flag shared by list rows, and moves them through an
 * Android Parcel. LiveBidEntry and PickupAddressEntry call its writeToParcel and Parcel
 * constructor first and then add their own fields, so these four base values sit at the front of
 * their parcels.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

/** A base class containing common fields between list views. */
public class ItemEntry implements Parcelable  {

    public String row_id;

    public String self_url;

    public String detail_url;

    public boolean hide_time_start;

    public String getDetailUrl() {
        return detail_url;
    }

	public boolean getHideDate() {
		return hide_time_start;
	}

    public String getId() {
        return row_id;
    }

    public String getSelfUrl() {
        return self_url;
    }

    public void setDetailUrl(String detailUrl) {
        this.detail_url = detailUrl;
    }

    public void setId(String id) {
        this.row_id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(row_id);
        dest.writeString(self_url);
        dest.writeString(detail_url);
        // The boolean travels as one byte, 1 for true and 0 for false, which the == 1 test in the
        // Parcel constructor turns back into a boolean.
        dest.writeByte((byte) (hide_time_start ? 1 : 0));
    }

    public static final Creator<ItemEntry> CREATOR = new Creator<ItemEntry>() {
        public ItemEntry createFromParcel(Parcel source) {
            return new ItemEntry(source);
        }

        public ItemEntry[] newArray(int size) {
            return new ItemEntry[size];
        }
    };
    
    /**
     * Leaves every field null or false; callers fill the public fields or use the setters.
     */
    public ItemEntry(){
        
    }

    /**
     * Reads in the order writeToParcel writes: row_id, self_url, detail_url, then the flag byte.
     */
    public ItemEntry(Parcel in) {
        this.row_id = in.readString();
        this.self_url = in.readString();
        this.detail_url = in.readString();
        this.hide_time_start = in.readByte() == 1;
    }
}
