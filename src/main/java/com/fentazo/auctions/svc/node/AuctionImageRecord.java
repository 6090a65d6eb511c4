/*
 * Holds one auction image (its index, caption, thumbnail URL and detail URL) with getters only and
 * Android Parcel support.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Final, so no subclass can add fields that this fixed parcel layout would leave out.
 */
public final class AuctionImageRecord implements Parcelable {
    private int index;
    private String caption;
    private String thumbnail_url;
    private String detail_url;

    public String getCaption() {
        return caption;
    }

    public String getThumbnailUrl() {
        return thumbnail_url;
    }

    public String getDetailUrl() {
        return detail_url;
    }

    public int getIndex() {
        return index;
    }

    // Parcelable
    public int describeContents() {
        // 0: none of the fields is a file descriptor.
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // The index goes first as an int, then the three strings; the Parcel constructor reads in
        // this same order.
        out.writeInt(index);
        out.writeString(caption);
        out.writeString(thumbnail_url);
        out.writeString(detail_url);
    }

    public AuctionImageRecord(Parcel parcel) {
        index = parcel.readInt();
        caption = parcel.readString();
        thumbnail_url = parcel.readString();
        detail_url = parcel.readString();
    }

    public static final Creator<AuctionImageRecord> CREATOR = new Creator<AuctionImageRecord>() {
        public AuctionImageRecord createFromParcel(Parcel source) {
            return new AuctionImageRecord(source);
        }

        public AuctionImageRecord[] newArray(int size) {
            return new AuctionImageRecord[size];
        }
    };
}
