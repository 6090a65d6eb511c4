/*
 * Holds an auction id, commodity type, measurement name and spot price, all as strings, on top of
 * the ItemEntry data, and moves them through a Parcel. writeToParcel emits the superclass data
 * first and then the four fields, and the Parcel constructor reads them back in that same order,
 * so the two sequences must change together.
 */
package com.fentazo.auctions.svc;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtil;

import com.fentazo.auctions.svc.node.ItemEntry;

public final class Metal extends ItemEntry implements Parcelable
{
    private String auctionId;
    private String commodity_type;
    private String measurement_name;
    private String spot_price;

    public final String getAuctionId()
    {
        return auctionId;
    }

    public final String getCommodityType()
    {
        return commodity_type;
    }

    public final String getMeasurementName()
    {
        return measurement_name;
    }

    public final String getSpotPrice()
    {
        return spot_price;
    }

    public final int describeContents()
    {
        return 0;
    }

    public final String toString()
    {
        StringBuilder sb = StringUtil.begin("Metal{auctionId='");
        StringUtil.appendField(sb, auctionId, '\'', ", commodity_type='");
        StringUtil.appendField(sb, commodity_type, '\'', ", measurement_name='");
        StringUtil.appendField(sb, measurement_name, '\'', ", spot_price='");
        StringUtil.appendField(sb, spot_price, '\'', ", row_id='");
        // row_id is inherited from ItemEntry; each appendField call passes the prefix of the
        // following field, so only this last call closes the text with '}'.
        return StringUtil.appendLastField(sb, row_id, '\'', '}');
    }

    public final void writeToParcel(Parcel dest, int flags)
    {

        super.writeToParcel(dest, flags);
        dest.writeString(auctionId);
        dest.writeString(commodity_type);
        dest.writeString(measurement_name);
        dest.writeString(spot_price);
    }

    public static final Creator<Metal> CREATOR = new Creator<Metal>()
    {
        public final Metal createFromParcel(Parcel source)
        {
            return new Metal(source);
        }

        public final Metal[] newArray(int size)
        {
            return new Metal[size];
        }
    };

    public Metal(Parcel in)
    {
        // The superclass reads its part of the parcel first, matching super.writeToParcel, before
        // the four fields are read in write order.
        super(in);
        auctionId = in.readString();
        commodity_type = in.readString();
        measurement_name = in.readString();
        spot_price = in.readString();
    }
}
