/*
 * Record of one lot image: its index, caption, thumbnail URL and detail image URL. The fields are
 * private and have no setters, so values are fixed once built, either from explicit arguments or
 * from a Parcel. The Parcel constructor and writeToParcel use the same four-field order.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public final class LotImageRecord implements Parcelable {
	
	private int index;
	
	private String caption;
	
	private String thumbnail_url;
	
	private String detail_url;
	
	/**
	 * Arguments come in the order index, caption, thumbnail URL, detail image URL; both URLs are
	 * Strings, so swapping them would still compile.
	 */
	public LotImageRecord(int index, String caption, String thumbnail, String detailImage) {
		
		this.index = index;
		this.caption = caption;
		this.thumbnail_url = thumbnail;
		this.detail_url = detailImage;
	}

	public String getCaption() {
        return caption;
    }

    public String getDetailUrl() {
        return detail_url;
    }

    public int getIndex() {
        return index;
    }

    public String getThumbnailUrl() {
        return thumbnail_url;
    }

    @Override
    public String toString() {
        // super.toString() is Object's version, the class name and hash code, followed by the
        // caption and both URLs.
        return "[" + super.toString() + " caption=" + caption + " thumbnail_url=" + thumbnail_url + " detail_url=" + detail_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeString(this.caption);
        dest.writeString(this.thumbnail_url);
        dest.writeString(this.detail_url);
    }

    /**
     * Reads index, caption, thumbnail_url and detail_url in the order writeToParcel writes them.
     */
    public LotImageRecord(Parcel in) {
        this.index = in.readInt();
        this.caption = in.readString();
        this.thumbnail_url = in.readString();
        this.detail_url = in.readString();
    }

    public static final Creator<LotImageRecord> CREATOR = new Creator<LotImageRecord>() {
        @Override
        public LotImageRecord createFromParcel(Parcel source) {
            return new LotImageRecord(source);
        }

        @Override
        public LotImageRecord[] newArray(int size) {
            return new LotImageRecord[size];
        }
    };
}
