/*
 * Holds the counts of lots, watched lots and bids, each kept as a string, and parcels them in lot,
 * watched, bid order.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public class LotsSummaryEntryData implements Parcelable {

	private String lot_count;
	private String watched_count;
	private String bid_count;

	/**
	 * Reads the three strings in the order writeToParcel writes them; any of them may be null,
	 * because a Parcel string can be null.
	 */
	public LotsSummaryEntryData(Parcel in) {
		this.lot_count = in.readString();
		this.watched_count = in.readString();
		this.bid_count = in.readString();
	}
	
	public String getBidCount() {
		return bid_count;
	}

	public String getLotCount() {
		return lot_count;
	}

	public String getWatchedCount() {
		return watched_count;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.lot_count);
		dest.writeString(this.watched_count);
		dest.writeString(this.bid_count);
	}
	
	public static final Creator<LotsSummaryEntryData> CREATOR = new Creator<LotsSummaryEntryData>() {
		@Override
		public LotsSummaryEntryData createFromParcel(Parcel source) {
			return new LotsSummaryEntryData(source);
		}

		@Override
		public LotsSummaryEntryData[] newArray(int size) {
			return new LotsSummaryEntryData[size];
		}
	};
}
