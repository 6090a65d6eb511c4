/*
 * Holds the session id, token and api key of an auction room's live video session, and is
 * Parcelable so it can travel between Android components. The Parcel constructor and writeToParcel
 * handle the three strings in the same order.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The live video session of an auction room: session id, token and api key.
 */
public class VideoMetaData implements Parcelable {

    public String session_id;
    public String token;
    public String api_key;

    protected VideoMetaData(Parcel in) {
        session_id = in.readString();
        token = in.readString();
        api_key = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(session_id);
        dest.writeString(token);
        dest.writeString(api_key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel.
     */
    public static final Creator<VideoMetaData> CREATOR = new Creator<VideoMetaData>() {
        @Override
        public VideoMetaData createFromParcel(Parcel in) {
            return new VideoMetaData(in);
        }

        @Override
        public VideoMetaData[] newArray(int size) {
            return new VideoMetaData[size];
        }
    };
}
