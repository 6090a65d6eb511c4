/*
 * Holds what a seller supplies for a consignment: a description, image keys, three dimension
 * strings, a free-form dimensions string and a phone number, mapped to JSON keys through Gson's
 * SerializedName. Numeric dimensions come in through the Float setters, which format them as
 * two-decimal strings. The dimension getters turn missing values into empty strings. create builds
 * the record and prefers a brand-specific subclass located by name at run time. The Parcelable
 * methods copy every field, including the transient unit flag.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Locale;

import com.google.gson.annotations.SerializedName;

public class ConsignmentRecord implements Parcelable {

    public static final Creator<ConsignmentRecord> CREATOR = new Creator<ConsignmentRecord>() {
        @Override
        public ConsignmentRecord createFromParcel(final Parcel source) {
            return new ConsignmentRecord(source);
        }

        @Override
        public ConsignmentRecord[] newArray(final int size) {
            return new ConsignmentRecord[size];
        }
    };

    @SerializedName("description") public String  description;
    @SerializedName("images") public String[]     images;
    @SerializedName("cf_dimension_width") public String dimensionWidth;
    @SerializedName("cf_dimension_height") public String dimensionHeight;
    @SerializedName("cf_dimension_depth") public String dimensionDepth;
    @SerializedName("cf_dimensions") public String dimensions;
    @SerializedName("phone_number") public String phoneNumber;

    /**
     * transient keeps this flag out of Gson's JSON under its default settings, yet it still
     * travels through the Parcel.
     */
    public transient boolean isUsingInches;

    public ConsignmentRecord() {
    }

    /**
     * Creates the brand-specific subclass when it is present, otherwise a plain record.
     */
    public static ConsignmentRecord create() {
        // This plain record is the fallback, returned whenever the lookup or instantiation below
        // throws one of the three caught exceptions.
        ConsignmentRecord consignmentRecord = new ConsignmentRecord();
        try {
            Class<?> clazz = Class.forName("com.fentazo.auctions.svc.node.ConsignmentRecordBrand");
            // newInstance needs an accessible no-argument constructor. If the named class is found
            // but is not a ConsignmentRecord, the cast throws ClassCastException, which is not
            // caught here.
            consignmentRecord = (ConsignmentRecord) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            // no brand subclass, keep the plain record
        } catch (InstantiationException e) {
            // keep the plain record
        } catch (IllegalAccessException e) {
            // keep the plain record
        }
        return consignmentRecord;
    }

    /**
     * Reads in the same order writeToParcel writes. images come back through createStringArray,
     * and the unit flag is true only for a byte of exactly 1.
     */
    public ConsignmentRecord(final Parcel in) {
        description = in.readString();
        images = in.createStringArray();
        dimensionWidth = in.readString();
        dimensionHeight = in.readString();
        dimensionDepth = in.readString();
        dimensions = in.readString();
        isUsingInches = in.readByte() == 1;
        phoneNumber = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The dimension getters return "" instead of null or empty, so callers can show or concatenate
     * them without a null check; getDimensions has no such fallback.
     */
    public String getDimensionDepth() {
        return !TextUtils.isEmpty(dimensionDepth) ? dimensionDepth : "";
    }

    public String getDimensionHeight() {
        return !TextUtils.isEmpty(dimensionHeight) ? dimensionHeight : "";
    }

    public String getDimensionWidth() {
        return !TextUtils.isEmpty(dimensionWidth) ? dimensionWidth : "";
    }

    public String getDimensions() {
        return dimensions;
    }

    public String[] getImages() {
        return images;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isUsingInches() {
        return isUsingInches;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * @param dimensionDepth - no need to format, is done here
     */
    public void setDimensionDepth(final Float dimensionDepth) {
        // -1 and null both clear the value. Otherwise it keeps two decimals, for example 12.5f
        // becomes "12.50" and 3.456f becomes "3.46". String.format uses Locale.US, so the
        // decimal separator is always a dot.
        this.dimensionDepth = (dimensionDepth == null || dimensionDepth == -1) ? null : String.format(Locale.US, "%.2f", dimensionDepth);
    }

    /**
     * @param dimensionHeight - no need to format, is done here
     */
    public void setDimensionHeight(final Float dimensionHeight) {
        // Same rule as setDimensionDepth: null or exactly -1 clears the field, and anything else
        // becomes a dot-separated two-decimal string. For example, 40f gives "40.00" and -0.5f
        // gives "-0.50".
        this.dimensionHeight = (dimensionHeight == null || dimensionHeight == -1) ? null : String.format(Locale.US, "%.2f", dimensionHeight);
    }

    /**
     * @param dimensionWidth - no need to format, is done here
     */
    public void setDimensionWidth(final Float dimensionWidth) {
        // Follows the same null and -1 rule as the height and depth setters.
        this.dimensionWidth = (dimensionWidth == null || dimensionWidth == -1) ? null : String.format(Locale.US, "%.2f", dimensionWidth);
    }

    public void setDimensions(final String dimensions) {
        this.dimensions = dimensions;
    }

    public void setImages(final String[] imageKeys) {
        this.images = imageKeys;
    }

    public void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUsingInches(final boolean isInches) {
        isUsingInches = isInches;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. writeStringArray pairs with
     * createStringArray, and the unit flag goes as a single byte.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(description);
        dest.writeStringArray(images);
        dest.writeString(dimensionWidth);
        dest.writeString(dimensionHeight);
        dest.writeString(dimensionDepth);
        dest.writeString(dimensions);
        dest.writeByte((byte) (isUsingInches ? 1 : 0));
        dest.writeString(phoneNumber);
    }
}
