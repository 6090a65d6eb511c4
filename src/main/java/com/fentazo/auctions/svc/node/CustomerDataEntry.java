/*
 * Carries payment card and billing address details as public string fields that other code fills
 * and reads directly, and moves them between Android components as a Parcelable.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerDataEntry implements Parcelable {
    public String number;
    public String cvc;
    public String name;
    public String cardholder_name;
    public String address_line_one;
    public String address_line_two;
    public String address_city;
    public String address_state;
    public String address_postal_code;
    public String address_country;
    public String last_four_digits;
    public String type;
    public String card_number_fingerprint;
    public String issuer_country;
    public String payment_service;
    public String expiration_month;
    public String expiration_year;

    /**
     * Creates entries through the Parcel constructor, so CREATOR depends on that constructor
     * keeping writeToParcel's order.
     */
    public static final Creator<CustomerDataEntry> CREATOR = new Creator<CustomerDataEntry>() {
        @Override
        public CustomerDataEntry createFromParcel(final Parcel source) {
            return new CustomerDataEntry(source);
        }

        @Override
        public CustomerDataEntry[] newArray(final int size) {
            return new CustomerDataEntry[size];
        }
    };

    public CustomerDataEntry() {
    }

    /**
     * name is read after issuer_country, matching where writeToParcel writes it rather than where
     * it is declared. Moving either the read or the write alone would shift every following value
     * into the wrong field.
     */
    public CustomerDataEntry(Parcel in) {
        number = in.readString();
        cvc = in.readString();
        cardholder_name = in.readString();
        address_line_one = in.readString();
        address_line_two = in.readString();
        address_city = in.readString();
        address_state = in.readString();
        address_postal_code = in.readString();
        address_country = in.readString();
        last_four_digits = in.readString();
        type = in.readString();
        card_number_fingerprint = in.readString();
        issuer_country = in.readString();
        name = in.readString();
        payment_service = in.readString();
        expiration_month = in.readString();
        expiration_year = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is written as a string, including the expiration month and year, so a null field
     * reads back as null.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(number);
        dest.writeString(cvc);
        dest.writeString(cardholder_name);
        dest.writeString(address_line_one);
        dest.writeString(address_line_two);
        dest.writeString(address_city);
        dest.writeString(address_state);
        dest.writeString(address_postal_code);
        dest.writeString(address_country);
        dest.writeString(last_four_digits);
        dest.writeString(type);
        dest.writeString(card_number_fingerprint);
        dest.writeString(issuer_country);
        dest.writeString(name);
        dest.writeString(payment_service);
        dest.writeString(expiration_month);
        dest.writeString(expiration_year);
    }

}
