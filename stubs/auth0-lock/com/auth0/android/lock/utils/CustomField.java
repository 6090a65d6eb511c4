// Stand-in for Auth0 Lock (not served at the version the app needs): a sign-up input field with its
// icon, input type, key, hint and storage place.
package com.auth0.android.lock.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomField extends SignUpField {
    private final int icon;
    private final int type;
    private final int hint;

    public CustomField(int icon, int type, String key, int hint, int storage) {
        super(key, storage);
        this.icon = icon;
        this.type = type;
        this.hint = hint;
    }

    protected CustomField(Parcel in) {
        super(in);
        icon = in.readInt();
        type = in.readInt();
        hint = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(icon);
        dest.writeInt(type);
        dest.writeInt(hint);
    }

    public static final Parcelable.Creator<CustomField> CREATOR = new Parcelable.Creator<CustomField>() {
        @Override
        public CustomField createFromParcel(Parcel source) {
            return new CustomField(source);
        }

        @Override
        public CustomField[] newArray(int size) {
            return new CustomField[size];
        }
    };
}
