/*
 * Wraps a YouTube video id with an optional title and description for passing between Android
 * components. Only video_id goes into the parcel, so title and description come back null after a
 * round trip and both has- checks then return false.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class YoutubeVideoEntry implements Parcelable {

    private String description;
    private String title;
    private String video_id;

    public final String getDescription() {
        return description;
    }

    public final String getTitle() {
        return title;
    }

    public final String getVideoId() {
        return video_id;
    }

    /**
     * True only when description is neither null nor the empty string. hasTitle applies the same
     * rule to title.
     */
    public final boolean hasDescription() {
        return !TextUtils.isEmpty(description);
    }

    public final boolean hasTitle() {
        return !TextUtils.isEmpty(title);
    }

    public YoutubeVideoEntry(String videoId) {
        this.video_id = videoId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(video_id);
    }

    public static final Parcelable.Creator<YoutubeVideoEntry> CREATOR = new Parcelable.Creator<YoutubeVideoEntry>() {
        @Override
        public YoutubeVideoEntry createFromParcel(Parcel in) {
            return new YoutubeVideoEntry(in);
        }

        @Override
        public YoutubeVideoEntry[] newArray(int size) {
            return new YoutubeVideoEntry[size];
        }
    };

    /**
     * Private, so rebuilding goes through CREATOR. It reads the single string that writeToParcel
     * writes.
     */
    private YoutubeVideoEntry(Parcel in) {
        video_id = in.readString();
    }
}
