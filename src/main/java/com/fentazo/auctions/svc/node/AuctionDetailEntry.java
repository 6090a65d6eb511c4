/*
 * Extends an auction summary with a summary link, a description, and lists of image and video
 * records, and carries them across a Parcel after the parent's data.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AuctionDetailEntry extends AuctionSummaryEntry implements Parcelable
{
    public String summary_url;
    public String description;
    public ArrayList<YoutubeVideoEntry> youtube_videos;
    public ArrayList<AuctionImageRecord> images;

    public String getSummaryUrl()
    {
        return this.summary_url;
    }

    public ArrayList<YoutubeVideoEntry> getYoutubeVideoEntries()
    {
        return youtube_videos;
    }

    public String getDescription()
    {
        return description;
    }

    public ArrayList<AuctionImageRecord> getImages()
    {
        return images;
    }
    
    public int describeContents()
    {
        return super.describeContents();
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(this.summary_url);
        dest.writeString(this.description);
        // Images go before videos, and the Parcel constructor reads them in that same order. Each
        // list is written element by element through writeValue, and a null list comes back as
        // null.
        dest.writeList(this.images);
        dest.writeList(this.youtube_videos);
    }

    public AuctionDetailEntry()
    {
        super();
    }

    public AuctionDetailEntry(Parcel in)
    {
        super(in);
        this.summary_url = in.readString();
        this.description = in.readString();
        // readArrayList returns an untyped list, so the element types depend on what was written;
        // this class's loader is used to resolve the element classes.
        this.images = in.readArrayList(AuctionDetailEntry.class.getClassLoader());
        this.youtube_videos = in.readArrayList(AuctionDetailEntry.class.getClassLoader());
    }

    public static final Creator<AuctionDetailEntry> CREATOR = new Creator<AuctionDetailEntry>() {
        public AuctionDetailEntry createFromParcel(Parcel source) {
            return new AuctionDetailEntry(source);
        }

        public AuctionDetailEntry[] newArray(int size) {
            return new AuctionDetailEntry[size];
        }
    };
}
