/*
 * Holds a caption, an index and an array of frame strings for a 360-degree image set, and rebuilds
 * them from an Android Parcel.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public class Lot360ImagesRecord implements Parcelable {

	private int view_index;
	
	private String caption;
	
	private String[] frames;
	
	public String getCaption() {
		return caption;
	}
	
	public String[] getFrames() {
		return frames;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.view_index);
		dest.writeString(this.caption);
		// writeStringArray records the length and then each element, and createStringArray reads
		// them back into a new array.
		dest.writeStringArray(this.frames);
	}

	/**
	 * The only constructor here takes a Parcel, so in this code instances come from CREATOR.
	 */
	public Lot360ImagesRecord(Parcel in) {
		this.view_index = in.readInt();
		this.caption = in.readString();
		this.frames = in.createStringArray();
	}

	public static final Creator<Lot360ImagesRecord> CREATOR = new Creator<Lot360ImagesRecord>() {
		@Override
		public Lot360ImagesRecord createFromParcel(Parcel source) {
			return new Lot360ImagesRecord(source);
		}

		@Override
		public Lot360ImagesRecord[] newArray(int size) {
			return new Lot360ImagesRecord[size];
		}
	};
}
