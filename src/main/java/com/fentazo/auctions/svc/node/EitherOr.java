/*
 * Holds a list of groups with spend and quantity limits, as a Parcelable that writes the two limit
 * strings and then the group list. getGroups sorts the shared list in place by group name each
 * time it is called, so every caller sees and keeps that order.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EitherOr implements Parcelable {
    private List<GroupEntry> groups = new ArrayList<GroupEntry>();
    private String max_spendable;
    private String max_quantity;

    public EitherOr() {
    }

    /**
     * Searches in order, comparing each group's name (its group id) to groupId. Returns the first
     * match or null.
     */
    public GroupEntry getGroupWithId(String groupId) {
        for (GroupEntry group : groups) {
            if (group.getName().equals(groupId)) {
                return group;
            }
        }
        return null;
    }

    public List<GroupEntry> getGroups() {
        // Sorting changes the stored list. Example: names "b", "a", "10" become "10", "a", "b",
        // since names compare as strings.
        Collections.sort(groups, new GroupEntry.GroupEntryComparator());
        return groups;
    }

    public String getMaxQuantity() {
        return max_quantity;
    }

    public String getMaxSpendable() {
        return max_spendable;
    }

    public void setGroups(List<GroupEntry> groups) {
        this.groups = groups;
    }

    public void setMaxQuantity(String max_quantity) {
        this.max_quantity = max_quantity;
    }

    public void setMaxSpendable(String max_spendable) {
        this.max_spendable = max_spendable;
    }

    @Override
    public String toString() {
        return "EitherOr{" + "max_spendable='" + max_spendable + '\'' + ", max_quantity='"
                + max_quantity + '\'' + ", groups=" + groups + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(max_spendable);
        dest.writeString(max_quantity);
        dest.writeList(groups);
    }

    public static final Creator<EitherOr> CREATOR = new Creator<EitherOr>() {
        @Override
        public EitherOr createFromParcel(Parcel source) {
            return new EitherOr(source);
        }

        @Override
        public EitherOr[] newArray(int size) {
            return new EitherOr[size];
        }
    };

    public EitherOr(Parcel source) {
        max_spendable = source.readString();
        max_quantity = source.readString();
        // groups already holds the empty list from its initializer, and readList appends the
        // parcelled entries to it.
        source.readList(groups, GroupEntry.class.getClassLoader());
    }
}
