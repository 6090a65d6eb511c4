/*
 * Holds the profile fields of a customer update and is Parcelable so a request can pass between
 * Android components. The fifteen String fields travel as strings, custom_fields as its JSON text
 * and kycDocumentIds as a string list. CREATOR rebuilds the object through the Parcel constructor.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Profile fields sent to update the customer; UpdateCustomerRequestSerializer writes the JSON.
 * writeToParcel and the Parcel constructor list the fields in the same order.
 */
public class UpdateCustomerRequest implements Parcelable {

    public String title;
    public String given_name;
    public String family_name;
    public String company_name;
    public String username_alias;
    public String preferred_payment_method;
    public String phone_number;
    public String phone_number_country;
    public String phone_number_local_number;
    public String fax_number;
    public String fax_number_country;
    public String fax_number_local_number;
    public String date_of_birth;
    public String nationality;
    public String preferred_timezone;
    /**
     * Extra customer fields; a JsonObject cannot go into a Parcel itself, so it crosses as its
     * JSON text.
     */
    public JsonObject custom_fields;
    public List<String> kycDocumentIds;

    /**
     * Starts with every field null; callers assign the public fields directly.
     */
    public UpdateCustomerRequest() {
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them. A new field must go at the
     * same place in both methods, or every later field shifts.
     */
    protected UpdateCustomerRequest(Parcel in) {
        title = in.readString();
        given_name = in.readString();
        family_name = in.readString();
        company_name = in.readString();
        username_alias = in.readString();
        preferred_payment_method = in.readString();
        phone_number = in.readString();
        phone_number_country = in.readString();
        phone_number_local_number = in.readString();
        fax_number = in.readString();
        fax_number_country = in.readString();
        fax_number_local_number = in.readString();
        date_of_birth = in.readString();
        nationality = in.readString();
        preferred_timezone = in.readString();
        // Parses the JSON text back into a JsonObject. When the object was absent, a null string
        // was written, and Gson turns that null back into null.
        custom_fields = new Gson().fromJson(in.readString(), JsonObject.class);
        kycDocumentIds = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(given_name);
        dest.writeString(family_name);
        dest.writeString(company_name);
        dest.writeString(username_alias);
        dest.writeString(preferred_payment_method);
        dest.writeString(phone_number);
        dest.writeString(phone_number_country);
        dest.writeString(phone_number_local_number);
        dest.writeString(fax_number);
        dest.writeString(fax_number_country);
        dest.writeString(fax_number_local_number);
        dest.writeString(date_of_birth);
        dest.writeString(nationality);
        dest.writeString(preferred_timezone);
        // Written as JSON text via toString, or as null when there are no custom fields, to match
        // the Gson parse on read.
        dest.writeString(custom_fields == null ? null : custom_fields.toString());
        // Pairs with createStringArrayList on read.
        dest.writeStringList(kycDocumentIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpdateCustomerRequest> CREATOR = new Creator<UpdateCustomerRequest>() {
        @Override
        public UpdateCustomerRequest createFromParcel(Parcel in) {
            return new UpdateCustomerRequest(in);
        }

        @Override
        public UpdateCustomerRequest[] newArray(int size) {
            return new UpdateCustomerRequest[size];
        }
    };
}
