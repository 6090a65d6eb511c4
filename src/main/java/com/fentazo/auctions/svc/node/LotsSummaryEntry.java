/*
 * Pairs a set of lot counts with an integer status and moves both through an Android Parcel. The
 * constructor is private, so in this code an instance comes from CREATOR.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public class LotsSummaryEntry implements Parcelable {

	private LotsSummaryEntryData data;
	private int status;

	public LotsSummaryEntryData getData() {
		return data;
	}
	
	public int getStatus() {
		return status;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The nested data goes first and the status second; the private constructor reads them in
		// that order.
		dest.writeParcelable(data, flags);
		dest.writeInt(this.status);
	}

	private LotsSummaryEntry(Parcel in) {
		this.data = in.readParcelable(LotsSummaryEntryData.class.getClassLoader());
		this.status = in.readInt();
	}

	public static final Parcelable.Creator<LotsSummaryEntry> CREATOR = new Parcelable.Creator<LotsSummaryEntry>() {
		public LotsSummaryEntry createFromParcel(Parcel source) {
			return new LotsSummaryEntry(source);
		}

		public LotsSummaryEntry[] newArray(int size) {
			return new LotsSummaryEntry[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

}
