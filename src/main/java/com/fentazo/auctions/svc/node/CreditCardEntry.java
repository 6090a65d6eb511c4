/*
 * Represents a stored payment card with its billing address, preferred flag and payment service,
 * carried through a Parcel after the ItemEntry fields. equals and hashCode rest on card_id alone.
 * getCreditCardId and getId return the inherited row_id instead, so the two ids are not
 * interchangeable. getCardInfo builds a masked display string from the brand and last four digits.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditCardEntry extends ItemEntry implements Parcelable {

    public static final Creator<CreditCardEntry> CREATOR = new Creator<CreditCardEntry>() {
        @Override
        public CreditCardEntry createFromParcel(final Parcel source) {
            return new CreditCardEntry(source);
        }

        @Override
        public CreditCardEntry[] newArray(final int size) {
            return new CreditCardEntry[size];
        }
    };

    private String card_id;
    private String last_four_digits;
    private String brand;
    private String funding;
    private int    expiration_month;
    private int    expiration_year;
    private String issuer_country;
    private String cardholder_name;
    private String address_line_one;
    private String address_line_two;
    private String address_city;
    private String address_state;
    private String address_postal_code;
    private String address_country;
    private boolean preferred;
    private String payment_service;

    public CreditCardEntry() {
    }

    /**
     * Reads in the order writeToParcel writes. The expiration month and year travel as ints, and
     * preferred travels as an int where only 1 means true.
     */
    public CreditCardEntry(final Parcel in) {
        super(in);
        card_id = in.readString();
        last_four_digits = in.readString();
        brand = in.readString();
        funding = in.readString();
        expiration_month = in.readInt();
        expiration_year = in.readInt();
        issuer_country = in.readString();
        cardholder_name = in.readString();
        address_line_one = in.readString();
        address_line_two = in.readString();
        address_city = in.readString();
        address_state = in.readString();
        address_postal_code = in.readString();
        address_country = in.readString();
        preferred = in.readInt() == 1;
        payment_service = in.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CreditCardEntry that = (CreditCardEntry) o;

        // Entries with the same card_id are equal whatever their other fields; this side's card_id
        // must be non-null or the call throws.
        return card_id.equals(that.card_id);

    }

    public String getAddress() {
        return address_line_one;
    }

    public String getAddressCity() {
        return address_city;
    }

    public String getAddressCountry() {
        return address_country;
    }

    public String getAddressLineTwo() {
        return address_line_two;
    }

    public String getAddressState() {
        return address_state;
    }

    public String getAddressZip() {
        return address_postal_code;
    }

    /**
     * @return the credit card brand, e.g. "Visa"
     */
    public String getBrand() {
        return brand;
    }

    public String getCardId() {
        return card_id;
    }

    public String getCardInfo() {
        // Masks the middle digits: brand "Visa" and last four "1234" give "Visa **** **** ****
        // 1234". A null field prints as "null".
        return String.format("%s **** **** **** %s", brand, last_four_digits);
    }

    /**
     * Returns the row_id from ItemEntry, not card_id.
     */
    public String getCreditCardId() {
        return row_id;
    }

    public int getExpMonth() {
        return expiration_month;
    }

    public int getExpYear() {
        return expiration_year;
    }

    /**
     * Overrides ItemEntry.getId and returns the same row_id as getCreditCardId.
     */
    @Override
    @Deprecated
    public String getId() {
        return row_id;
    }

    public String getOwnerName() {
        return cardholder_name;
    }

    public String getPaymentService() {
        return payment_service;
    }

    /**
     * Hashes card_id only, matching equals; a null card_id throws here.
     */
    @Override
    public int hashCode() {
        return card_id.hashCode();
    }

    public boolean isPreferred() {
        return preferred;
    }

    public void setPaymentService(final String paymentService) {
        payment_service = paymentService;
    }

    public void setPreferred(final boolean preferred) {
        this.preferred = preferred;
    }

    /**
     * Superclass fields go first, then the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(card_id);
        dest.writeString(last_four_digits);
        dest.writeString(brand);
        dest.writeString(funding);
        dest.writeInt(expiration_month);
        dest.writeInt(expiration_year);
        dest.writeString(issuer_country);
        dest.writeString(cardholder_name);
        dest.writeString(address_line_one);
        dest.writeString(address_line_two);
        dest.writeString(address_city);
        dest.writeString(address_state);
        dest.writeString(address_postal_code);
        dest.writeString(address_country);
        dest.writeInt(preferred ? 1 : 0);
        dest.writeString(payment_service);
    }
}
