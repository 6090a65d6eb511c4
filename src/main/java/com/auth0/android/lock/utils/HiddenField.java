/*
 * Holds a sign-up field with a fixed value alongside its name and sort order. It is made
 * Parcelable by writing the value after the superclass data and reading it back at the same point.
 */
package com.auth0.android.lock.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A hidden field, present in the form and sent with information but not displayed.
 * It contains a name and a value.
 */
public class HiddenField extends SignUpField {
    private final String value;

    public HiddenField(@NonNull String name, @NonNull String value, int sortOrder) {
        super(name, sortOrder);
        this.value = value;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The value is written after the superclass data, so the Parcel constructor must read it
        // only after super(in), in the same order.
        dest.writeString(this.value);
    }

    public HiddenField(Parcel in) {
        super(in);
        this.value = in.readString();
    }

    public static final Parcelable.Creator<HiddenField> CREATOR = new Parcelable.Creator<HiddenField>() {
        @Override
        public HiddenField createFromParcel(Parcel source) {
            return new HiddenField(source);
        }

        @Override
        public HiddenField[] newArray(int size) {
            return new HiddenField[size];
        }
    };
}
