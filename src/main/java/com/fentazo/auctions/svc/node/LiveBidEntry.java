/*
 * Extends the list-row base with a pending flag, a token and a type, and writes them into the
 * parcel after the base fields.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveBidEntry extends ItemEntry implements Parcelable {

    private boolean pending;

    private String token;

    private String type;

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the pending field; no other state is consulted.
     */
    public boolean isManualBiddingAllowed() {
        return pending;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its four values first, so these fields follow them in the stream.
        super.writeToParcel(dest, flags);
        dest.writeInt(pending ? 1 : 0);
        dest.writeString(token);
        dest.writeString(type);
    }

    public static final Creator<LiveBidEntry> CREATOR = new Creator<LiveBidEntry>() {
        public LiveBidEntry createFromParcel(Parcel source) {
            return new LiveBidEntry(source);
        }

        public LiveBidEntry[] newArray(int size) {
            return new LiveBidEntry[size];
        }
    };
    
    public LiveBidEntry(){
        
    }

    public LiveBidEntry(Parcel in) {
        // super(in) consumes the ItemEntry values first, so the reads below start at the subclass
        // data.
        super(in);
        this.pending = in.readByte() == 1;
        this.token = in.readString();
        this.type = in.readString();
    }
}
