/*
 * Holds a latitude and longitude that are read from a Parcel and written back in that same order.
 * The Parcel constructor and writeToParcel must keep matching orders, or the two values swap on
 * the way through. The fields are set only by the Parcel constructor.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * GPS position of an address.
 */
public class AddressCoordinates implements Parcelable {

    private double latitude;
    private double longitude;

    protected AddressCoordinates(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel reading looks up this public static CREATOR; newArray returns an array of nulls of
     * the asked size.
     */
    public static final Creator<AddressCoordinates> CREATOR = new Creator<AddressCoordinates>() {
        @Override
        public AddressCoordinates createFromParcel(Parcel in) {
            return new AddressCoordinates(in);
        }

        @Override
        public AddressCoordinates[] newArray(int size) {
            return new AddressCoordinates[size];
        }
    };
}
