/*
 * Holds a lot's two address lines, its city and optional GPS coordinates, and carries them through
 * a Parcel. The constructor reads the fields in exactly the order writeToParcel writes them, and
 * any change to one order must be mirrored in the other.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a lot is: two address lines, the city and, when known, the GPS position.
 */
public class AuctionLotAddressEntry implements Parcelable {

    private String address_line_one;
    private String address_line_two;
    private String city;
    private AddressCoordinates gps_coordinates;

    protected AuctionLotAddressEntry(Parcel in) {
        address_line_one = in.readString();
        address_line_two = in.readString();
        city = in.readString();
        // Needs AddressCoordinates' class loader to rebuild the nested object; when null was
        // written, null comes back.
        gps_coordinates = in.readParcelable(AddressCoordinates.class.getClassLoader());
    }

    public String getAddressLineOne() {
        return address_line_one;
    }

    public String getAddressLineTwo() {
        return address_line_two;
    }

    public String getCity() {
        return city;
    }

    public AddressCoordinates getGpsCoordinates() {
        return gps_coordinates;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address_line_one);
        dest.writeString(address_line_two);
        dest.writeString(city);
        // A null gps_coordinates is written as a null marker, which the Parcel constructor reads
        // back as null, so an address without coordinates survives the round trip.
        dest.writeParcelable(gps_coordinates, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuctionLotAddressEntry> CREATOR = new Creator<AuctionLotAddressEntry>() {
        @Override
        public AuctionLotAddressEntry createFromParcel(Parcel in) {
            return new AuctionLotAddressEntry(in);
        }

        @Override
        public AuctionLotAddressEntry[] newArray(int size) {
            return new AuctionLotAddressEntry[size];
        }
    };
}
