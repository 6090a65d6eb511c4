/*
 * Represents one absentee bid on a timed auction lot: the amount as text, a percentage amount, the
 * registration it belongs to, the lot, and its timestamps. getCurrentBid pairs the amount with a
 * currency code the caller supplies, and getAmount chooses between the plain and percentage
 * amounts. writeToParcel writes its fields in a fixed order, including the nested
 * RegistrationEntry, BidEntry and lot summary parcelables, and the Parcel constructor reads them
 * back in that same order.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

public class TimedAuctionBidEntry extends ItemEntry implements Parcelable
{
    private String absentee_bid_id;

    private String amount;

    private String amount_percentage;

    private RegistrationEntry registration;

    private BidEntry absentee_bid;

    private String created_at;

    private String updated_at;

    private AuctionLotSummaryEntry auction_lot;

    private String auction_lot_id;

    public BidEntry getAbsenteeBid()
    {
        return absentee_bid;
    }

    public String getAbsenteeBidId()
    {
        return absentee_bid_id;
    }

    public RegistrationEntry getRegistration() {
        return registration;
    }

    public AuctionLotSummaryEntry getAuctionLot() {
        return auction_lot;
    }

    public String getAuctionLotId() {
        return auction_lot_id;
    }

    /**
     * Returns null unless both amount and currencyCode are non-null; for example amount "150" with
     * code "USD" yields a CurrencyValue built from those two strings.
     */
    public CurrencyValue getCurrentBid(String currencyCode) {
        if (amount != null && currencyCode != null) {
            return new CurrencyValue(amount, currencyCode);
        }
        return null;
    }

    /**
     * true selects amount_percentage and false selects amount, and either may be null.
     */
    public String getAmount(boolean groupPrice) {
        return groupPrice ? amount_percentage : amount;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public String getUpdatedAt() {
        return updated_at;
    }

    public void setAbsenteeBidId(String absenteeBidId) {
        this.absentee_bid_id = absenteeBidId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRegistration(RegistrationEntry registration) {
        this.registration = registration;
    }

    public void setAuctionLot(AuctionLotSummaryEntry auction_lot) {
        this.auction_lot = auction_lot;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.absentee_bid_id);
        dest.writeString(this.amount);
        dest.writeString(this.amount_percentage);
        dest.writeParcelable(this.registration, flags);
        dest.writeParcelable(this.absentee_bid, flags);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeParcelable(this.auction_lot, flags);
        dest.writeString(this.auction_lot_id);
    }

    public TimedAuctionBidEntry(Parcel in) {
        this.absentee_bid_id = in.readString();
        this.amount = in.readString();
        this.amount_percentage = in.readString();
        this.registration = in.readParcelable(RegistrationEntry.class.getClassLoader());
        this.absentee_bid = in.readParcelable(BidEntry.class.getClassLoader());
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.auction_lot = in.readParcelable(AuctionLotSummaryEntry.class.getClassLoader());
        this.auction_lot_id = in.readString();
    }

    public static final Creator<TimedAuctionBidEntry> CREATOR = new Creator<TimedAuctionBidEntry>()
    {
        @Override
        public TimedAuctionBidEntry createFromParcel(Parcel source)
        {
            return new TimedAuctionBidEntry(source);
        }

        @Override
        public TimedAuctionBidEntry[] newArray(int size)
        {
            return new TimedAuctionBidEntry[size];
        }
    };
}
