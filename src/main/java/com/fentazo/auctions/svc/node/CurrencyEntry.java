/*
 * Pairs a currency code with its rate in USD per unit and carries both through a Parcel after the
 * ItemEntry fields.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrencyEntry extends ItemEntry {

    public static final Parcelable.Creator<CurrencyEntry> CREATOR = new Parcelable.Creator<CurrencyEntry>() {
        @Override
        public CurrencyEntry createFromParcel(final Parcel source) {
            return new CurrencyEntry(source);
        }

        @Override
        public CurrencyEntry[] newArray(final int size) {
            return new CurrencyEntry[size];
        }
    };
    private String currency_code;
    private String usd_per_unit;

    /**
     * Reads currency_code, then usd_per_unit, after the superclass fields, matching writeToParcel.
     */
    public CurrencyEntry(final Parcel in) {
        super(in);
        currency_code = in.readString();
        usd_per_unit = in.readString();
    }

    public String getCurrencyCode() {
        return currency_code;
    }

    /**
     * @return how many USD is 1 of the currency with the code 'currency_code'
     */
    public String getUsdPerUnit() {
        // The rate stays a string and is not parsed here. For example, a value of "1.25" means 100
        // units are worth 125 USD.
        return usd_per_unit;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(currency_code);
        dest.writeString(usd_per_unit);

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
