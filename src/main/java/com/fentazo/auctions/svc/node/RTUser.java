/*
 * User record for real-time messages that adds a customer id, a role and auction registrations,
 * both as an array and as a single entry, to the fields of ItemEntry, and travels as a Parcelable.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public class RTUser extends ItemEntry implements Parcelable {

    private String customer_id;
    private String role;
    private RegistrationEntry[] auction_registrations;
    private RegistrationEntry auction_registration;

    /**
     * super(in) reads the ItemEntry part first, mirroring writeToParcel, so the fields here must
     * follow in the order they are written.
     */
    public RTUser(Parcel in) {
        super(in);
        customer_id = in.readString();
        role = in.readString();
        auction_registrations = in.createTypedArray(RegistrationEntry.CREATOR);
        auction_registration = in.readParcelable(RegistrationEntry.class.getClassLoader());
    }

    public RegistrationEntry getAuctionRegistration() {
        return auction_registration;
    }

    public RegistrationEntry[] getAuctionRegistrations() {
        return auction_registrations;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getRole() {
        return role;
    }

    public static final Creator<RTUser> CREATOR = new Creator<RTUser>() {
        @Override
        public RTUser createFromParcel(Parcel in) {
            return new RTUser(in);
        }

        @Override
        public RTUser[] newArray(int size) {
            return new RTUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first because the Parcel constructor reads them through super before
        // anything else.
        super.writeToParcel(dest, flags);
        dest.writeString(customer_id);
        dest.writeString(role);
        dest.writeTypedArray(auction_registrations, flags);
        dest.writeParcelable(auction_registration, flags);
    }
}
