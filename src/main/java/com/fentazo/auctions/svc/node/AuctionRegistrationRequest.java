/*
 * Gathers what an auction registration submits (customer update, shipping and billing addresses,
 * card id, auction id, spending limit and shipping choices with their flags) and carries it
 * through an Android Parcel. writeToParcel and the Parcel constructor handle only the fields
 * declared here, in one fixed order.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public class AuctionRegistrationRequest extends ItemEntry implements Parcelable
{
    public UpdateCustomerRequest updateCustomerRequest;
    public AddressEntry shippingAddress;
    public AddressEntry billingAddress;
    public String creditCardId;
    public String auctionId;
    public String spendingLimit;
    public String max_spendable;
    public String pickup_location;
    public String shipping_method;
    public boolean request_shipping_quote;
    public boolean is_pre_auth_skipped_by_user;
    public boolean requested_max_spendable;
    public boolean isAccountValidateRequest;



    public AuctionRegistrationRequest() {
        super();
    }



    public int describeContents()
    {
        // 0: no field is a file descriptor.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        // writeParcelable records each nested object's class name so readParcelable can rebuild
        // it, or null, with the given loader.
        dest.writeParcelable(updateCustomerRequest,flags);
        dest.writeParcelable(shippingAddress,flags);
        dest.writeParcelable(billingAddress,flags);
        dest.writeString(creditCardId);
        dest.writeString(auctionId);
        dest.writeString(spendingLimit);
        dest.writeString(pickup_location);
        // Booleans travel as 1 or 0 bytes between the strings, so the read order must match
        // exactly.
        dest.writeByte(request_shipping_quote ? (byte)1 : 0);
        dest.writeByte( (byte) (isAccountValidateRequest ? 1 : 0));
        dest.writeString(max_spendable);
        dest.writeByte( requested_max_spendable ? (byte) 1:0);
        dest.writeByte( is_pre_auth_skipped_by_user? (byte) 1:0);
        dest.writeString(shipping_method);
    }


    public AuctionRegistrationRequest(Parcel in)
    {
        // Reads in exactly the order writeToParcel wrote, starting with the three nested objects.
        updateCustomerRequest = in.readParcelable(UpdateCustomerRequest.class.getClassLoader());
        shippingAddress = in.readParcelable(AddressEntry.class.getClassLoader());
        billingAddress = in.readParcelable(AddressEntry.class.getClassLoader());
        creditCardId = in.readString();
        auctionId = in.readString();
        spendingLimit = in.readString();
        pickup_location = in.readString();
        // Reading with == 1 and with != 0 give the same result, since only 0 or 1 is written.
        request_shipping_quote = in.readByte() == 1;
        isAccountValidateRequest = in.readByte() != 0;
        max_spendable = in.readString();
        requested_max_spendable = in.readByte() == 1;
        is_pre_auth_skipped_by_user= in.readByte() == 1;
        shipping_method = in.readString();
    }



    public static final Creator<AuctionRegistrationRequest> CREATOR = new Creator<AuctionRegistrationRequest>() {
        public AuctionRegistrationRequest createFromParcel(Parcel source) {
            return new AuctionRegistrationRequest(source);
        }

        public AuctionRegistrationRequest[] newArray(int size) {
            return new AuctionRegistrationRequest[size];
        }
    };


}
