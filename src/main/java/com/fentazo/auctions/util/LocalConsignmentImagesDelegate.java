/*
 * Holds one photo record per grid position in a position-sorted map, so the record list, the
 * highest position and the id array all come out in position order. A record starts with only a
 * position and a file. Its imageID is set later on the record itself, and toImageIDArray includes
 * it from then on. The whole map is written to a Parcel and rebuilt from one, as position, path
 * and id per record, so the set can travel in a Bundle or Intent.
 */
package com.fentazo.auctions.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The photos of an item being consigned, by the grid position they were taken for, with the id the
 * server gave each one once uploaded.
 */
public class LocalConsignmentImagesDelegate implements Parcelable {

    public static class LocalConsignmentImageRecord {
        public final int position;
        public final File file;
        /**
         * The only mutable field, and it stays null until set from outside.
         */
        public String imageID;

        public LocalConsignmentImageRecord(int position, File file) {
            this.position = position;
            this.file = file;
        }
    }

    /**
     * Keyed by position, so putting a second record at a taken position replaces the first.
     */
    private final TreeMap<Integer, LocalConsignmentImageRecord> records = new TreeMap<>();

    public LocalConsignmentImagesDelegate() {
    }

    public LocalConsignmentImageRecord get(int position) {
        return records.get(position);
    }

    /**
     * Linear scan using File.equals, which compares paths. It returns the first match in position
     * order, or null.
     */
    public LocalConsignmentImageRecord get(File file) {
        for (LocalConsignmentImageRecord record : records.values()) {
            if (record.file.equals(file)) {
                return record;
            }
        }
        return null;
    }

    public void put(LocalConsignmentImageRecord record) {
        records.put(record.position, record);
    }

    public void put(int position, File file) {
        put(new LocalConsignmentImageRecord(position, file));
    }

    /**
     * Removes by the record's position, not by identity, so whatever record sits at that position
     * is removed and returned.
     */
    public LocalConsignmentImageRecord remove(LocalConsignmentImageRecord record) {
        return records.remove(record.position);
    }

    public boolean containsImage(LocalConsignmentImageRecord record) {
        // containsValue uses equals, which this record class does not override, so this checks for
        // this exact instance.
        return records.containsValue(record);
    }

    public List<LocalConsignmentImageRecord> values() {
        // Returns a copy, so changing the list does not change the map.
        return new ArrayList<>(records.values());
    }

    public int size() {
        return records.size();
    }

    /** The highest position that holds a photo, or -1 when there is none. */
    public int highestPosition() {
        return records.isEmpty() ? -1 : records.lastKey();
    }

    /** The ids of the uploaded photos, in position order. */
    public String[] toImageIDArray() {
        List<String> ids = new ArrayList<>();
        for (LocalConsignmentImageRecord record : records.values()) {
            // Photos without an id yet are skipped, so the array can be shorter than size(). For
            // example, positions 0, 1 and 2 with only 0 and 2 uploaded give two ids.
            if (record.imageID != null) {
                ids.add(record.imageID);
            }
        }
        return ids.toArray(new String[0]);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The count goes first so the Parcel constructor knows how many triples to read. Each
        // triple is position, path, id, read back in that same order.
        parcel.writeInt(records.size());
        for (Map.Entry<Integer, LocalConsignmentImageRecord> entry : records.entrySet()) {
            parcel.writeInt(entry.getKey());
            parcel.writeString(entry.getValue().file.getPath());
            parcel.writeString(entry.getValue().imageID);
        }
    }

    public LocalConsignmentImagesDelegate(Parcel in) {
        for (int count = in.readInt(); count > 0; count--) {
            // Java evaluates arguments left to right, so the position is read before the path,
            // matching writeToParcel.
            LocalConsignmentImageRecord record = new LocalConsignmentImageRecord(in.readInt(), new File(in.readString()));
            record.imageID = in.readString();
            // The TreeMap field is initialised before this constructor body runs, so put works
            // here.
            put(record);
        }
    }

    public static final Parcelable.Creator<LocalConsignmentImagesDelegate> CREATOR =
            new Parcelable.Creator<LocalConsignmentImagesDelegate>() {

        @Override
        public LocalConsignmentImagesDelegate createFromParcel(Parcel parcel) {
            return new LocalConsignmentImagesDelegate(parcel);
        }

        @Override
        public LocalConsignmentImagesDelegate[] newArray(int length) {
            return new LocalConsignmentImagesDelegate[length];
        }
    };
}
