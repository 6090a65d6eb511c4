/*
 * Holds the form data for a new user registration and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same fields in the same fixed
 * order, so a field added to one must be added to the other at the same position. card is in
 * neither, so it comes back null after a round trip. The marketing opt-in travels as one byte and
 * custom_fields as its JSON text.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.stripe.android.model.Card;

public class UserRegistrationRequest implements Parcelable {

    public AddressEntry shipping_address;
    public AddressEntry billing_address;
    public TokenizedCreditCard credit_card;
    public String title;
    public String password;
    public String email_address;
    public String username_alias;
    public Card card;
    public String preferred_payment_method;
    public String phone_number;
    public String company_name;
    public String given_name;
    public String family_name;
    public Boolean opt_in_marketing;
    public JsonObject custom_fields;

    /**
     * Android looks up CREATOR to rebuild instances from a Parcel, and each rebuild goes through
     * the Parcel constructor below.
     */
    public static final Parcelable.Creator<UserRegistrationRequest> CREATOR = new Parcelable.Creator<UserRegistrationRequest>() {
        @Override
        public UserRegistrationRequest createFromParcel(Parcel in) {
            return new UserRegistrationRequest(in);
        }

        @Override
        public UserRegistrationRequest[] newArray(int size) {
            return new UserRegistrationRequest[size];
        }
    };

    public UserRegistrationRequest() {

    }

    /**
     * Reads must follow the order of writeToParcel exactly, because Parcel data carries no field
     * names and a shifted read would put values into the wrong fields.
     */
    public UserRegistrationRequest(Parcel in) {
        shipping_address = in.readParcelable(AddressEntry.class.getClassLoader());
        billing_address = in.readParcelable(AddressEntry.class.getClassLoader());
        credit_card = in.readParcelable(TokenizedCreditCard.class.getClassLoader());
        title = in.readString();
        password = in.readString();
        email_address = in.readString();
        username_alias = in.readString();
        preferred_payment_method = in.readString();
        phone_number = in.readString();
        company_name = in.readString();
        given_name = in.readString();
        family_name = in.readString();
        // Any nonzero byte means true. A null opt_in_marketing was written as 0, so it comes back
        // as false, not null.
        if (in.readByte() != 0) {
            opt_in_marketing = true;
        } else {
            opt_in_marketing = false;
        }
        Gson gson = new Gson();
        // When custom_fields was null a null string was written, and Gson returns null for null
        // input, so the field comes back null.
        JsonObject element = gson.fromJson(in.readString(), JsonObject.class);
        custom_fields = element;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(shipping_address, flags);
        dest.writeParcelable(billing_address, flags);
        dest.writeParcelable(credit_card, flags);
        dest.writeString(title);
        dest.writeString(password);
        dest.writeString(email_address);
        dest.writeString(username_alias);
        dest.writeString(preferred_payment_method);
        dest.writeString(phone_number);
        dest.writeString(company_name);
        dest.writeString(given_name);
        dest.writeString(family_name);
        // Always written, since the reading constructor always reads this byte
        dest.writeByte((byte) (null != opt_in_marketing && opt_in_marketing ? 1 : 0));
        // toString gives the object's JSON text, which the Parcel constructor parses back with
        // Gson.
        dest.writeString(null == custom_fields ? null : custom_fields.toString());
    }
}
