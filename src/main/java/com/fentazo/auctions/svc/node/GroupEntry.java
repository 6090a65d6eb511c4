/*
 * Holds one group of bid lots with a maximum quantity, a stored lot count and a confirmed flag,
 * and can be passed through an Android Parcel. updateLots fills the lot list from a bid array by
 * matching group id. Once lots are loaded, their number replaces the stored count, and their
 * maximum bids are summed into the total price.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GroupEntry implements Group, Parcelable {

    private String max_quantity;
    private String max_spendable;

    private String group_id;

    //Property to keep the current count of lots in group
    private transient int lotCount;
    /**
     * Marking this transient affects only Java serialization; the list is still written to and
     * read from the Parcel.
     */
    private transient List<BidEntry> lots;

    // Property to check if group is confirmed
    private boolean confirmed;

    public GroupEntry(String groupId, String maxQuantity, int lotCount) {
        this.lots = new ArrayList<>();
        group_id = groupId;
        max_quantity = maxQuantity;
        this.lotCount = lotCount;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, so changing either side
     * shifts every later value.
     */
    public GroupEntry(Parcel toDeserialize) {
        this.max_quantity = toDeserialize.readString();
        this.max_spendable = toDeserialize.readString();
        this.group_id = toDeserialize.readString();
        this.lotCount = toDeserialize.readInt();
        this.lots = toDeserialize.createTypedArrayList(BidEntry.CREATOR);
        this.confirmed = toDeserialize.readByte() != 0;
    }

    public static final Parcelable.Creator<GroupEntry> CREATOR = new Parcelable.Creator<GroupEntry>() {
        @Override
        public GroupEntry createFromParcel(Parcel source) {
            return new GroupEntry(source);
        }

        @Override
        public GroupEntry[] newArray(int size) {
            return new GroupEntry[size];
        }
    };

    /**
     * A null list counts as empty, so the flag is true only when at least one lot is held.
     */
    public void checkAndSetIfConfirmed() {
        if (lots == null || lots.size() == 0) {
            confirmed = false;
        } else {
            confirmed = true;
        }
    }

    public int getLotCount() {
        // Built with a count of 5 and no lots, this returns 5; after updateLots keeps 2 lots it
        // returns 2.
        return lots == null || lots.isEmpty() ? lotCount : lots.size();
    }

    /**
     * The list is created lazily so callers never get null, and callers change this group through
     * the returned list.
     */
    public List<BidEntry> getLots() {
        if (lots == null) {
            lots = new ArrayList<>();
        }
        return lots;
    }

    public String getName() {
        return group_id;
    }

    public String getQuantity() {
        return max_quantity;
    }

    /**
     * Lot bids "10.50" and "4" give "14.50", and an empty group gives "0.00".
     */
    public String getTotalPrice() {
        BigDecimal total = new BigDecimal("0.00");
        for (BidEntry lot : getLots()) {
            total = total.add(new BigDecimal(lot.getMaxBid(false)));
        }
        return total.toPlainString();
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setLotCount(int lotCount) {
        this.lotCount = lotCount;
    }

    public void setLots(List<BidEntry> lots) {
        this.lots = lots;
    }

    public void setName(String name) {
        group_id = name;
    }

    public void setQuantity(String quantity) {
        max_quantity = quantity;
    }

    /**
     * Items with a null group id are skipped.
     */
    public void updateLots(BidEntry[] items) {
        if (lots == null) {
            lots = new ArrayList<>();
        }
        lots.clear();
        for (BidEntry lot : items) {
            if (lot.getGroupId() != null && lot.getGroupId().equals(group_id)) {
                lots.add(lot);
            }
        }
    }

    /**
     * Both names must be non-null.
     */
    public static class GroupEntryComparator implements Comparator<GroupEntry> {
        public int compare(GroupEntry a, GroupEntry b) {
            return a.getName().compareTo(b.getName());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.max_quantity);
        dest.writeString(this.max_spendable);
        dest.writeString(this.group_id);
        dest.writeInt(this.lotCount);
        // A null list is read back as null, which getLots then replaces.
        dest.writeTypedList(this.lots);
        dest.writeByte((byte) (this.confirmed ? 1 : 0));
    }
}
