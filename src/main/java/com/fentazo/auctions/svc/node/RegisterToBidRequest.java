/*
 * Request body for registering to bid, holding card, spending limit, pickup and shipping choices,
 * and able to pass between components as a Parcelable.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterToBidRequest implements Parcelable {
    public String credit_card_id;
    public String card_id;
    public String card_service;
    public String max_spendable;
    public boolean is_pre_auth_skipped_by_user;
    public String pickup_location;
    public boolean request_shipping_quote;
    public String shipping_method;
    public boolean requested_max_spendable;

    public RegisterToBidRequest() {
        // The no-argument constructor presets max_spendable to a fixed value. The Parcel
        // constructor does not, and takes whatever value was written.
        this.max_spendable = "10000000";
    }

    public static final Creator<RegisterToBidRequest> CREATOR = new Creator<RegisterToBidRequest>() {
        @Override
        public RegisterToBidRequest createFromParcel(Parcel in) {
            return new RegisterToBidRequest(in);
        }

        @Override
        public RegisterToBidRequest[] newArray(int size) {
            return new RegisterToBidRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order must match the Parcel constructor. is_pre_auth_skipped_by_user and
        // requested_max_spendable are not written, so a rebuilt copy has both set to false.
        parcel.writeString(credit_card_id);
        parcel.writeString(card_id);
        parcel.writeString(card_service);
        parcel.writeString(max_spendable);
        parcel.writeString(pickup_location);
        parcel.writeByte(request_shipping_quote ? (byte)1 : (byte)0);
        parcel.writeString(shipping_method);
    }

    public RegisterToBidRequest(Parcel parcel) {
        credit_card_id = parcel.readString();
        card_id = parcel.readString();
        card_service = parcel.readString();
        max_spendable = parcel.readString();
        pickup_location = parcel.readString();
        // Only a byte equal to 1 reads as true, matching the 1 or 0 written in writeToParcel.
        request_shipping_quote = parcel.readByte() == 1;
        shipping_method = parcel.readString();
    }
}
