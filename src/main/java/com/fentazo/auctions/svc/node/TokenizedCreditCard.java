/*
 * Holds a tokenized card reference, made of a payment service name and a card id, plus an optional
 * block of cardholder and billing details copied from a Stripe Card. It is a Parcelable, so it can
 * be passed between Android components. writeToParcel and the Parcel constructor must handle the
 * three fields in the same order.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

import com.stripe.android.model.Card;

public class TokenizedCreditCard implements Parcelable {

    private String payment_service;
    private String card_id;
    /**
     * Stays null until setCustomerData is called; the parcel code writes and reads that null as
     * well.
     */
    private CustomerDataEntry customer_data;


    public TokenizedCreditCard(String payment_service, String card_id) {
        this.payment_service = payment_service;
        this.card_id = card_id;
    }

    public String getPaymentService() {
        return payment_service;
    }

    public String getCardId() {
        return card_id;
    }

    /**
     * Replaces any earlier customer data with a fresh entry on each call. The payment_service
     * argument is stored only in the entry, not in this object's own field.
     */
    public void setCustomerData(Card card, String payment_service) {
        this.customer_data = new CustomerDataEntry();
        customer_data.address_city = card.getAddressCity();
        customer_data.address_country = card.getAddressCountry();
        customer_data.address_line_one = card.getAddressLine1();
        customer_data.address_line_two = card.getAddressLine2();
        customer_data.address_city = card.getAddressCity();
        customer_data.address_state = card.getAddressState();
        customer_data.address_postal_code = card.getAddressZip();
        customer_data.issuer_country = card.getCountry();
        customer_data.cvc = card.getCVC();
        // Expiry values are stored as text, so month 7 becomes "7".
        customer_data.expiration_month = String.valueOf(card.getExpMonth());
        customer_data.expiration_year = String.valueOf(card.getExpYear());
        customer_data.card_number_fingerprint = card.getFingerprint();
        customer_data.cardholder_name = card.getName();
        customer_data.payment_service = payment_service;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values are read back by position, so this order must match the Parcel constructor
        // exactly.
        dest.writeString(this.payment_service);
        dest.writeString(this.card_id);
        dest.writeParcelable(this.customer_data, flags);
    }

    public TokenizedCreditCard(Parcel in) {
        this.payment_service = in.readString();
        this.card_id = in.readString();
        // Passing the class loader of CustomerDataEntry lets Android find its creator when
        // unparcelling.
        this.customer_data = in.readParcelable(CustomerDataEntry.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<TokenizedCreditCard> CREATOR = new Parcelable.Creator<TokenizedCreditCard>() {
        @Override
        public TokenizedCreditCard createFromParcel(Parcel source) {
            return new TokenizedCreditCard(source);
        }

        @Override
        public TokenizedCreditCard[] newArray(int size) {
            return new TokenizedCreditCard[size];
        }
    };
}
