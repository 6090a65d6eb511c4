/*
 * Holds an artist's summary (name, cover thumbnail URL, watch URL and whether the artist is
 * watched) and carries it through an Android Parcel.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public class ArtistSummaryEntry extends ItemEntry implements Parcelable
{
    public String name;
    public String cover_thumbnail;
    public String watch_url;
    public boolean is_watched;

    public String getName() 
    {
        return name;
    }

    public String getCoverThumbnailUrl() 
    {
        return cover_thumbnail;
    }

    public String getWatchUrl() 
    {
        return watch_url;
    }

    public boolean isWatched() 
    {
        return is_watched;
    }
    
    public void writeToParcel(Parcel dest, int flags)
    {
        // ItemEntry data goes first, then these fields in the order the Parcel constructor reads
        // them; is_watched goes as a single 1 or 0 byte.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(cover_thumbnail);
        dest.writeString(watch_url);
        dest.writeByte((byte) (is_watched ? 1 : 0));
    }

    public ArtistSummaryEntry(Parcel in)
    {
        // The superclass reads its part first, which leaves the Parcel positioned at name when
        // these reads begin.
        super(in);
        name = in.readString();
        cover_thumbnail = in.readString();
        watch_url = in.readString();
        is_watched = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ArtistSummaryEntry> CREATOR = new Parcelable.Creator<ArtistSummaryEntry>()
    {
        public ArtistSummaryEntry createFromParcel(Parcel source) 
        {
            return new ArtistSummaryEntry(source);
        }

        public ArtistSummaryEntry[] newArray(int size) 
        {
            return new ArtistSummaryEntry[size];
        }
    };
}
