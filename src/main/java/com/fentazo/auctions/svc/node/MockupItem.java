/*
 * Holds one listing entry: title, date text, lot count, live and starting-soon flags, and self and
 * detail URLs. Items are identified by row_id, which equals and hashCode both use. Parcelling
 * carries only row_id and the two URLs, so any other field of an unparcelled item keeps its
 * default.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public class MockupItem implements Parcelable {

    public String row_id;

    public String self_url;

    public String detail_url;
    
    public int lot_count;
    
    public String date_string;
    
    public String title;
    
    public boolean is_live;
    
    public boolean is_starting_soon;

    public String getDateString() {
		return date_string;
	}

	public String getDetailUrl() {
        // Falls back to self_url when detail_url is null.
        return detail_url != null ? detail_url : self_url;
    }

    public String getID() {
        return row_id;
    }

    public int getLotCount(){
    	return lot_count;
    }
	
	public String getTitle() {
		return title;
	}
	
	public boolean isLive() {
		return is_live;
	}

	public boolean isStartingSoon() {
		return is_starting_soon;
	}

    @Override
    public boolean equals(Object o) {
        if (o instanceof MockupItem) {
            MockupItem other = (MockupItem) o;
            // An item with a null row_id equals nothing, not even itself.
            return row_id != null && row_id.equals(other.getID());
        }
        
        return false;
    }

    @Override
    public int hashCode() {
        // A null row_id gives 0; equal items share row_id and so share a hash.
        return row_id == null ? 0 : row_id.hashCode() + 372;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order row_id, self_url, detail_url must match the Parcel constructor.
        dest.writeString(row_id);
        dest.writeString(self_url);
        dest.writeString(detail_url);
    }

    public static final Creator<MockupItem> CREATOR = new Creator<MockupItem>() {
        public MockupItem createFromParcel(Parcel source) {
            return new MockupItem(source);
        }

        public MockupItem[] newArray(int size) {
            return new MockupItem[size];
        }
    };
    
    public MockupItem(){
    	
    }
    
    /**
     * Status 1 marks the item live and 2 marks it starting soon; any other value leaves both
     * false. For example, status 2 gives is_live false and is_starting_soon true.
     */
    public MockupItem(String title, int status) {
    	this.title = title;
    	this.is_live = (status == 1);
    	this.is_starting_soon = (status == 2);
	}
    
    public MockupItem(String title, int lotCount, String dateString) {
		this.title = title;
		this.lot_count = lotCount;
		this.date_string = dateString;
	}

    /**
     * Reads the three strings in the order they were written; title, lot_count, date_string and
     * both flags stay null, 0 or false.
     */
    public MockupItem(Parcel in) {
        this.row_id = in.readString();
        this.self_url = in.readString();
        this.detail_url = in.readString();
    }
}
