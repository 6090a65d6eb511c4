/*
 * Holds an offer's identifiers, title, retailer, two price strings, start time and remaining
 * inventory, compares offers by row_id and parcels them field by field. The start time stays a
 * server string and is parsed into a Date only when getStartTime is called. The retailer is not
 * written to the parcel, so a copy rebuilt from one has a null retailer.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentazo.auctions.util.ServerDateFormat;

import java.util.Date;

public class OfferSummaryEntry implements Parcelable {

    public String row_id;

    public String self_url;

    public String detail_url;

    public String offer_title;

    public RetailerSummaryEntry retailer;

    public String offer_original_price;

    public String offer_purchase_price;

    public String offer_start_time;

    public int inventory_remaining;

    public String getDetailUrl() {
        // Uses self_url when detail_url is null.
        return detail_url != null ? detail_url : self_url;
    }

    public int getInventoryRemaining() {
        return inventory_remaining;
    }

    public String getID() {
        return row_id;
    }

    public String getOriginalPrice() {
        return offer_original_price;
    }

    public String getPurchasePrice() {
        return offer_purchase_price;
    }

    public Date getStartTime() {
		// A new ServerDateFormat is created on every call, and the string is parsed again each
		// time.
		ServerDateFormat sdf = new ServerDateFormat();
		return sdf.parse(offer_start_time);
    }

    public String getStartTimeString() {
    	return offer_start_time;
    }

    public String getTitle() {
        return offer_title;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof OfferSummaryEntry) {
            OfferSummaryEntry other = (OfferSummaryEntry) o;
            // Equal only when row_id is non-null and matches the other offer's; OfferDetailsEntry
            // inherits this same rule.
            return row_id != null && row_id.equals(other.getID());
        }

        return false;
    }

    @Override
    public int hashCode() {
        return row_id.hashCode() + 372;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight values go out in a fixed order, the seven strings and then inventory_remaining;
        // the Parcel constructor must read them in that same order.
        dest.writeString(this.row_id);
        dest.writeString(this.self_url);
        dest.writeString(this.detail_url);
        dest.writeString(this.offer_title);
        dest.writeString(this.offer_original_price);
        dest.writeString(this.offer_purchase_price);
        dest.writeString(this.offer_start_time);
        dest.writeInt(this.inventory_remaining);
    }

    public OfferSummaryEntry() {
    }

    /**
     * Follows writeToParcel exactly; retailer stays null because it is not in the stream.
     */
    public OfferSummaryEntry(Parcel in) {
        this.row_id = in.readString();
        this.self_url = in.readString();
        this.detail_url = in.readString();
        this.offer_title = in.readString();
        this.offer_original_price = in.readString();
        this.offer_purchase_price = in.readString();
        this.offer_start_time = in.readString();
        this.inventory_remaining = in.readInt();
    }

    public static final Creator<OfferSummaryEntry> CREATOR = new Creator<OfferSummaryEntry>() {
        public OfferSummaryEntry createFromParcel(Parcel source) {
            return new OfferSummaryEntry(source);
        }

        public OfferSummaryEntry[] newArray(int size) {
            return new OfferSummaryEntry[size];
        }
    };
}
