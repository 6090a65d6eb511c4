/*
 * Holds a branding revision and its update time and carries both through a Parcel.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandingEntry implements Parcelable {

    public static final Creator<BrandingEntry> CREATOR = new Creator<BrandingEntry>() {
        @Override
        public BrandingEntry createFromParcel(final Parcel source) {
            return new BrandingEntry(source);
        }

        @Override
        public BrandingEntry[] newArray(final int size) {
            return new BrandingEntry[size];
        }
    };

    private String revision;
    private String updated_at;

    /**
     * Reads revision first, then updated_at. This matches the order writeToParcel writes them, and
     * the two methods must stay in step. This Parcel constructor is the only constructor, so every
     * instance starts from parceled data.
     */
    public BrandingEntry(final Parcel in) {
        revision = in.readString();
        updated_at = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRevision() {
        return revision;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setRevision(final String revision) {
        this.revision = revision;
    }

    public void setUpdated_at(final String updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeString(revision);
        out.writeString(updated_at);
    }
}
