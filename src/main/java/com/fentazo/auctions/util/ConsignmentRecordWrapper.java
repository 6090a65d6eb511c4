/*
 * Keeps a consignment record and a delegate of local image records together, so both can pass
 * through an Android Parcel as one object. Field getters and setters forward to the record, while
 * image methods forward to the delegate. Upload state is read from each image record: an entry
 * whose imageID is null has not been given one yet. getConsignmentRecord copies the delegate's
 * image IDs into the record before returning it, so the record's images match what the delegate
 * holds at that call.
 */
package com.fentazo.auctions.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentazo.auctions.svc.node.ConsignmentRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Wrapper class holding a {@link ConsignmentRecord} object and a set
 * of {@link LocalConsignmentImagesDelegate.LocalConsignmentImageRecord}
 */
public class ConsignmentRecordWrapper implements Parcelable {

    /**
     * Replaced as a whole by syncConsignmentRecord; its image list is set again from mImages on
     * each getConsignmentRecord call.
     */
    private ConsignmentRecord mRecord;
    private LocalConsignmentImagesDelegate mImages;

    /**
     * A new wrapper starts from a freshly created record and a new image delegate.
     */
    public ConsignmentRecordWrapper() {
        mRecord = ConsignmentRecord.create();
        mImages = new LocalConsignmentImagesDelegate();
    }

    /**
     * True unless some non-null image record still lacks an imageID; null entries are skipped, so
     * a delegate with no records also gives true.
     */
    public boolean areImagesUploaded() {
        for (LocalConsignmentImagesDelegate.LocalConsignmentImageRecord image: mImages.values()) {
            if (image == null) {
                continue;
            }
            if (image.imageID == null) {
                return false;
            }
        }
        return true;
    }

    public boolean containsImage(LocalConsignmentImagesDelegate.LocalConsignmentImageRecord image) {
        return mImages.containsImage(image);
    }

    /**
     * Returns the wrapper's own record instance, so changes the caller makes to it show through
     * this wrapper's getters.
     */
    public ConsignmentRecord getConsignmentRecord() {
        // always sync the record's image ids with the current mImages contents
        mRecord.setImages(mImages.toImageIDArray());
        return mRecord;
    }

    public String getDescription() {
        return mRecord.getDescription();
    }

    public String getDimensionDepth() {
        return mRecord.getDimensionDepth();
    }

    public String getDimensionHeight() {
        return mRecord.getDimensionHeight();
    }

    public String getDimensionWidth() {
        return mRecord.getDimensionWidth();
    }

    public String getDimensions() {
        return mRecord.getDimensions();
    }

    public LocalConsignmentImagesDelegate.LocalConsignmentImageRecord getImage(int index) {
        return mImages.get(index);
    }

    public LocalConsignmentImagesDelegate.LocalConsignmentImageRecord getImage(File file) {
        return mImages.get(file);
    }

    public LocalConsignmentImagesDelegate getImages() {
        return mImages;
    }

    /**
     * Uses the same test as areImagesUploaded, so the list is empty exactly when that method
     * returns true; files keep the order of the delegate's values.
     */
    public List<File> getLocalImagesWithoutImageIds() {
        List<File> result = new ArrayList<>();
        for (LocalConsignmentImagesDelegate.LocalConsignmentImageRecord image: mImages.values()) {
            if (image == null) {
                continue;
            }
            if (image.imageID == null) {
                result.add(image.file);
            }
        }
        return result;
    }

    public String getPhoneNumber() {
        return mRecord.getPhoneNumber();
    }

    /**
     * Access the {@link Collection} object backing this instance for iteration.
     *
     * @return The {@link Collection} for iteration
     */
    public List<LocalConsignmentImagesDelegate.LocalConsignmentImageRecord> images() {
        return mImages.values();
    }

    public boolean isUsingInches() {
        return mRecord.isUsingInches();
    }

    public int numOfImages() {
        return mImages.size();
    }

    /**
     * Place an {@link LocalConsignmentImagesDelegate.LocalConsignmentImageRecord} into this instance.
     *
     * @param localImage The record to add
     */
    public void putImage(LocalConsignmentImagesDelegate.LocalConsignmentImageRecord localImage) {
        mImages.put(localImage);
    }

    /**
     * Place an image file into this instance at a specific index.
     *
     * @param index The index to place the image
     * @param imageFile The image file
     */
    public void putImage(int index, File imageFile) {
        mImages.put(index, imageFile);
    }

    /**
     * Remove the {@link LocalConsignmentImagesDelegate.LocalConsignmentImageRecord} from this instance.
     *
     * @param localImage The record to remove
     */
    public LocalConsignmentImagesDelegate.LocalConsignmentImageRecord removeImage(LocalConsignmentImagesDelegate.LocalConsignmentImageRecord localImage) {
        return mImages.remove(localImage);
    }

    public void setDescription(String description) {
        mRecord.setDescription(description);
    }

    public void setDimensions(Float width, Float height, Float depth) {
        mRecord.setDimensionWidth(width);
        mRecord.setDimensionHeight(height);
        mRecord.setDimensionDepth(depth);
    }

    public void setDimensions(String dimensions) {
        mRecord.setDimensions(dimensions);
    }

    public void setPhoneNumber(String phoneNumber) {
        mRecord.setPhoneNumber(phoneNumber);
    }

    public void setUsingInches(boolean isUsingInches) {
        mRecord.setUsingInches(isUsingInches);
    }

    /**
     * Swaps in the given record but keeps mImages, so the next getConsignmentRecord call sets that
     * record's images from the delegate's IDs.
     */
    public void syncConsignmentRecord(ConsignmentRecord record) {
        mRecord = record;
    }

    @Override
    public int describeContents() {
        // Zero states that the parcelled contents hold no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The record is written before the images, and the Parcel constructor reads them back in
        // the same order, so the two methods must change together.
        parcel.writeParcelable(mRecord, flags);
        parcel.writeParcelable(mImages, flags);
    }

    /**
     * Android uses this static CREATOR to rebuild wrappers from a Parcel and to size arrays of
     * them.
     */
    public static final Parcelable.Creator<ConsignmentRecordWrapper> CREATOR
        = new Parcelable.Creator<ConsignmentRecordWrapper>() {

        @Override
        public ConsignmentRecordWrapper createFromParcel(Parcel parcel) {
            return new ConsignmentRecordWrapper(parcel);
        }

        @Override
        public ConsignmentRecordWrapper[] newArray(int length) {
            return new ConsignmentRecordWrapper[length];
        }
    };

    /**
     * Both reads use this class's class loader to resolve the record and delegate types written by
     * writeToParcel.
     */
    public ConsignmentRecordWrapper(Parcel in) {
        mRecord = in.readParcelable(getClass().getClassLoader());
        mImages = in.readParcelable(getClass().getClassLoader());
    }
}
