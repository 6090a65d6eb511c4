/*
 * Array-based form of the group limits, carried as a Parcelable along with the self_url it
 * inherits from ItemEntry. The Parcel constructor reads self_url, max_spendable, max_quantity and
 * groups in the same order writeToParcel writes them.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public class EitherOrEntry extends ItemEntry implements Parcelable {
	private String max_quantity;
	private String max_spendable;
	private GroupEntry[] groups;

	public EitherOrEntry(GroupEntry[] groups) {
		this.groups = groups;
	}

	/**
	 * Returns the first group whose name equals name, or null when there are no groups or none
	 * matches.
	 */
	public GroupEntry getGroup(String name) {
		if (this.groups == null) return null;
		for (GroupEntry group : groups) {
			if (group.getName().equals(name)) {
				return group;
			}
		}
		return null;
	}
	
	public GroupEntry[] getGroups() {
		return groups;
	}
	
	public String getMaxQuantity() {
		return max_quantity;
	}
	
	public String getMaxSpendable() {
		return max_spendable;
	}

	public void setGroups(GroupEntry[] groups) {
		this.groups = groups;
	}
	
	public void setMaxQuantity(String maxQuantity) {
		this.max_quantity = maxQuantity;
	}
	
	public void setMaxSpendable(String maxSpendable) {
		this.max_spendable = maxSpendable;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.self_url);
		dest.writeString(this.max_spendable);
		dest.writeString(this.max_quantity);
		// The typed array pairs with createTypedArray(GroupEntry.CREATOR) in the reader, so no
		// class name is written per element.
		dest.writeTypedArray(this.groups, flags);
	}

	public static final Creator<EitherOrEntry> CREATOR = new Creator<EitherOrEntry>() {
	        public EitherOrEntry createFromParcel(Parcel source) {
	                return new EitherOrEntry(source);
	        }
	        
	        public EitherOrEntry[] newArray(int size) {
	                return new EitherOrEntry[size];
	        }
	};

	public EitherOrEntry(Parcel source) {
		this.self_url = source.readString();
		this.max_spendable = source.readString();
		this.max_quantity = source.readString();
		this.groups = source.createTypedArray(GroupEntry.CREATOR);
	}
}
