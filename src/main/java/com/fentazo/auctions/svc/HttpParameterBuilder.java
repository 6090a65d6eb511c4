/*
 * Collects string request parameters in a hash map and hands them out either as that map or as a
 * list of Apache name-value pairs. It also carries them across a Parcel as a count followed by
 * alternating keys and values. Iteration follows HashMap order, so neither the pair list nor the
 * parcel keeps insertion order, and a repeated key keeps only its last value.
 */
package com.fentazo.auctions.svc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HttpParameterBuilder implements Parcelable {
    private final Map<String, String> mParams;
    /**
     * Parameter name under which setSearchString stores the search text.
     */
    private static final String PARAM_SEARCH = "q";

    public HttpParameterBuilder() {
        mParams = new HashMap<String, String>();
    }

    public void put(String key, String value) {
        mParams.put(key, value);
    }

    public void setSearchString(String searchString) {
        put(PARAM_SEARCH, searchString);
    }

    public Map<String, String> toMap() {
        // Returns the backing map itself, so later puts through the builder show in it and edits
        // made to it change the builder.
        return mParams;
    }

    public List<NameValuePair> toNameValuePair() {
        final List<NameValuePair> returnList = new ArrayList<NameValuePair>();
        Iterator<String> iter = mParams.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            returnList.add(new BasicNameValuePair(key, mParams.get(key)));
        }
        return returnList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The count goes first because the Parcel constructor reads it to know how many key/value
        // pairs follow; keys and values must stay in this alternating order.
        dest.writeInt(mParams.size());
        Iterator<String> iter = mParams.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            dest.writeString(key);
            dest.writeString(mParams.get(key));
        }

    }

    public static final Parcelable.Creator<HttpParameterBuilder> CREATOR
            = new Parcelable.Creator<HttpParameterBuilder>() {
        public HttpParameterBuilder createFromParcel(Parcel in) {
            return new HttpParameterBuilder(in);
        }

        public HttpParameterBuilder[] newArray(int size) {
            return new HttpParameterBuilder[size];
        }
    };

    public HttpParameterBuilder(Parcel in) {
        int mapSize = in.readInt();
        mParams = new HashMap<String, String>(mapSize);
        for (int i = 0; i < mapSize; i++) {
            mParams.put(in.readString(), in.readString());
        }
    }

}
