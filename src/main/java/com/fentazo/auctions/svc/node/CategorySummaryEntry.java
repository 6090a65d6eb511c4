/*
 * Represents a category summary with a UI-only checked flag, carried through a Parcel after the
 * ItemEntry fields. equals and hashCode use only created, last_updated, active and name. As a
 * result, the checked flag and the inherited fields play no part, and two entries that differ only
 * in checked state count as equal.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public class CategorySummaryEntry extends ItemEntry implements Parcelable {

    public static final Creator<CategorySummaryEntry> CREATOR = new Creator<CategorySummaryEntry>() {
        @Override
        public CategorySummaryEntry createFromParcel(final Parcel source) {
            return new CategorySummaryEntry(source);
        }

        @Override
        public CategorySummaryEntry[] newArray(final int size) {
            return new CategorySummaryEntry[size];
        }
    };
    private String  created;
    private String  last_updated;
    private boolean active;
    private String  name;

    /**
     * Not from server response
     * For UI
     */
    private boolean isChecked;

    /**
     * @param name - the name of the category
     */
    public CategorySummaryEntry(final String name) {
        // The other fields keep their defaults: null strings, with active and checked false.
        this.name = name;
    }

    /**
     * Reads in the order writeToParcel writes, checked state included, so a UI selection survives
     * a Parcel round trip.
     */
    public CategorySummaryEntry(final Parcel in) {
        super(in);
        created = in.readString();
        last_updated = in.readString();
        active = in.readByte() != 0;
        name = in.readString();
        isChecked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CategorySummaryEntry that = (CategorySummaryEntry) o;

        if (active != that.active) {
            return false;
        }
        if (created != null ? !created.equals(that.created) : that.created != null) {
            return false;
        }
        if (last_updated != null ? !last_updated.equals(that.last_updated) : that.last_updated != null) {
            return false;
        }
        // name is dereferenced without a null check, so an entry built with a null name throws
        // NullPointerException here and in hashCode.
        if (!name.equals(that.name)) {
            return false;
        }

        return true;
    }

    public String getName() {
        return name;
    }

    /**
     * Combines the same four fields that equals compares, using the 31 multiplier, so equal
     * entries hash equally; active contributes 1 or 0.
     */
    @Override
    public int hashCode() {
        int result = created != null ? created.hashCode() : 0;
        result = 31 * result + (last_updated != null ? last_updated.hashCode() : 0);
        result = 31 * result + (active ? 1 : 0);
        result = 31 * result + name.hashCode();
        return result;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    public void setChecked(final boolean checked) {
        isChecked = checked;
    }

    /**
     * Superclass fields go first, then the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(created);
        dest.writeString(last_updated);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(name);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
