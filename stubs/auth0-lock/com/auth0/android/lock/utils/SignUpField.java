// Stand-in for Auth0 Lock (not served at the version the app needs): a field sent with a sign-up,
// kept by its name and sort order.
package com.auth0.android.lock.utils;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SignUpField implements Parcelable {
    private final String key;
    private final int sortOrder;

    SignUpField(String key, int sortOrder) {
        this.key = key;
        this.sortOrder = sortOrder;
    }

    protected SignUpField(Parcel in) {
        key = in.readString();
        sortOrder = in.readInt();
    }

    public String getKey() {
        return key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(sortOrder);
    }
}
