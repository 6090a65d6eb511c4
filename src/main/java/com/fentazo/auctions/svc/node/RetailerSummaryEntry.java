/*
 * Parcelable value object for a retailer's contact details whose identity is its row_id alone.
 * equals and hashCode compare only row_id, so two entries with the same id but different contact
 * fields are equal and collide in hash-based collections. writeToParcel and the Parcel constructor
 * move the seven strings in the same fixed order.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailerSummaryEntry implements Parcelable
{
    public String row_id;

    public String self_url;

    public String display_name;

    public String phone_number;

    public String email_address;

    public String website_url;

    public String facebook_page;

    public String getDisplayName()
    {
        return display_name;
    }

    public String getEmailAddress()
    {
        return email_address;
    }

    public String getFacebookPage()
    {
        return facebook_page;
    }

    public String getID()
    {
        return row_id;
    }

    public String getPhoneNumber()
    {
        return phone_number;
    }

    public String getWebsiteUrl()
    {
        return website_url;
    }

    /**
     * Derived as 31 * 7 + row_id.hashCode(), that is 217 plus the id's hash; an id whose hash is 1
     * gives 218. row_id must be non-null or this throws NullPointerException.
     */
    @Override
    public int hashCode() {
        int hash = 7;

        int idHash = row_id.hashCode();

        hash = 31 * hash + idHash;
        return hash;
    }

    /**
     * An entry with a null row_id equals nothing, not even itself. Otherwise ids are compared with
     * String.equals, and any argument that is not a RetailerSummaryEntry, null included, gives
     * false.
     */
    @Override
    public boolean equals(Object that)
    {
        boolean equals = false;

        if (that instanceof RetailerSummaryEntry)
        {
            if (row_id != null)
            {
                equals = row_id.equals(((RetailerSummaryEntry) that).getID());
            }
        }

        return equals;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.row_id);
        dest.writeString(this.self_url);
        dest.writeString(this.display_name);
        dest.writeString(this.phone_number);
        dest.writeString(this.email_address);
        dest.writeString(this.website_url);
        dest.writeString(this.facebook_page);
    }

    public RetailerSummaryEntry(Parcel in)
    {
        this.row_id = in.readString();
        this.self_url = in.readString();
        this.display_name = in.readString();
        this.phone_number = in.readString();
        this.email_address = in.readString();
        this.website_url = in.readString();
        this.facebook_page = in.readString();
    }

    public static final Creator<RetailerSummaryEntry> CREATOR = new Creator<RetailerSummaryEntry>()
    {
        @Override
        public RetailerSummaryEntry createFromParcel(Parcel source)
        {
            return new RetailerSummaryEntry(source);
        }

        @Override
        public RetailerSummaryEntry[] newArray(int size)
        {
            return new RetailerSummaryEntry[size];
        }
    };
}
