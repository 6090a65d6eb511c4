/*
 * Adds a pickup address and its type to the list-row base fields and parcels them after those
 * fields. Reading and writing both start with the ItemEntry part, then address line, city, region,
 * postal code, country and type. The two sequences must stay in step, or values land in the wrong
 * fields.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public class PickupAddressEntry extends ItemEntry implements Parcelable {

	private String address_line_one;
	private String city;
	private String region;
	private String postal_code;
	private String country;
	private String type;

	public String getAddress_line_one() {
		return address_line_one;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getPostal_code() {
		return postal_code;
	}

	public String getRegion() {
		return region;
	}

	public String getType() {
		return type;
	}

	public PickupAddressEntry(Parcel in) {
		// super(in) reads the four base values first, leaving the stream at the first address
		// field.
		super(in);
		this.address_line_one = in.readString();
		this.city = in.readString();
		this.region = in.readString();
		this.postal_code = in.readString();
		this.country = in.readString();
		this.type = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base fields go first so the Parcel constructor's super(in) call finds them at the
		// front.
		super.writeToParcel(dest, flags);
		dest.writeString(this.address_line_one);
		dest.writeString(this.city);
		dest.writeString(this.region);
		dest.writeString(this.postal_code);
		dest.writeString(this.country);
		dest.writeString(this.type);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<PickupAddressEntry> CREATOR = new Creator<PickupAddressEntry>() {

		@Override
		public PickupAddressEntry createFromParcel(Parcel source) {
			return new PickupAddressEntry(source);
		}

		@Override
		public PickupAddressEntry[] newArray(int size) {
			return new PickupAddressEntry[size];
		}
	};
}
