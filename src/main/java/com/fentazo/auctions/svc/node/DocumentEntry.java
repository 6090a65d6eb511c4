/*
 * Carries a lot document's name, description, url and s3_url, and is Parcelable so it can pass
 * between Android components. The Parcel constructor and writeToParcel read and write the four
 * strings in the same order, and a change to either one must keep that order.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A document of a lot: name, description, its URL and the storage URL it downloads from.
 */
public class DocumentEntry implements Parcelable {

    private String name;
    private String description;
    private String url;
    private String s3_url;

    /**
     * Only CREATOR calls this constructor; a field read out of order would land in the wrong
     * member.
     */
    protected DocumentEntry(Parcel in) {
        name = in.readString();
        description = in.readString();
        url = in.readString();
        s3_url = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getS3Url() {
        return s3_url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeString(s3_url);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    public static final Creator<DocumentEntry> CREATOR = new Creator<DocumentEntry>() {
        @Override
        public DocumentEntry createFromParcel(Parcel in) {
            return new DocumentEntry(in);
        }

        @Override
        public DocumentEntry[] newArray(int size) {
            return new DocumentEntry[size];
        }
    };
}
