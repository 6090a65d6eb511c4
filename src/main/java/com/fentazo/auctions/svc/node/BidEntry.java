/*
 * Models one bid on an auction lot and moves it two ways: across Android components as a
 * Parcelable, and to a server as a JSON request body built by getAsJsonObject and wrapped by
 * getAsTypedInput. Fields are plain strings filled through setters or read back from a Parcel. The
 * type string drives isAbsenteeBid, isProxyBid and isTimedBid. max_bid and max_bid_percentage
 * share one getter and setter pair switched by a boolean.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.Comparator;

import okhttp3.MediaType;

import okhttp3.RequestBody;

public class BidEntry extends ItemEntry implements Parcelable {

    /**
     * Orders bids by group id: an entry whose group id is null or empty sorts before any entry
     * that has one, two such entries compare equal, and the rest compare case-insensitively.
     */
    public static class BidComparator implements Comparator<BidEntry> {
        @Override
        public int compare(BidEntry lhs, BidEntry rhs) {
            if (TextUtils.isEmpty(lhs.getGroupId())
                    && TextUtils.isEmpty(rhs.getGroupId())) {
                return 0;
            } else if (TextUtils.isEmpty(lhs.getGroupId())
                    && !TextUtils.isEmpty(rhs.getGroupId())) {
                return -1;
            } else if (!TextUtils.isEmpty(lhs.getGroupId())
                    && TextUtils.isEmpty(rhs.getGroupId())) {
                return 1;
            }
            // Both ids are non-empty by this point, so no null reaches compareToIgnoreCase; for
            // example "Lot-A" against "lot-a" gives 0, and "a" against "b" gives a negative value.
            return lhs.getGroupId().compareToIgnoreCase(rhs.getGroupId());
        }
    }

    /**
     * Rebuilds entries through the Parcel constructor, which runs super(source) first and then
     * reads this class's fields.
     */
    public static final Creator<BidEntry> CREATOR = new Creator<BidEntry>() {
        @Override
        public BidEntry createFromParcel(final Parcel source) {
            return new BidEntry(source);
        }

        @Override
        public BidEntry[] newArray(final int size) {
            return new BidEntry[size];
        }
    };

    private String          auction_id;
    private String          lot_id;
    private String          auction_lot_id;
    private String          registration_id;
    private String          max_bid;
    private String          max_bid_percentage;
    private String          bid;
    private String          group_id;
    /**
     * Starts true for entries made with the no-argument constructor; the Parcel constructor
     * overwrites it with the parcelled value.
     */
    private boolean         confirmed = true;
    private boolean         plus_one;

    private String          amount;
    private String          currency_code;
    private String          type;

    public BidEntry() {
        super();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after super(source). Any field
     * added, removed or moved in one method must change the same way in the other, or every later
     * value lands in the wrong field.
     */
    public BidEntry(final Parcel source) {
        super(source);
        auction_id = source.readString();
        lot_id = source.readString();
        auction_lot_id = source.readString();
        registration_id = source.readString();
        max_bid = source.readString();
        max_bid_percentage = source.readString();
        bid = source.readString();
        group_id = source.readString();
        confirmed = source.readByte() != 0;
        plus_one = source.readByte() != 0;
        amount = source.readString();
        currency_code = source.readString();
        type = source.readString();
        bid = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAbsenteeBid() {
        return max_bid;
    }

    /**
     * Returns null unless both max_bid and currency_code are set; it builds the same value as
     * getMaxBidCurrencyValue.
     */
    public CurrencyValue getAbsenteeBidCurrencyValue() {
        CurrencyValue value = null;
        if (max_bid != null && currency_code != null) {
            value = new CurrencyValue(max_bid, currency_code);
        }
        return value;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Builds the JSON payload and skips most fields while they are null. auction_lot_id is never
     * written, so it is not part of the request body.
     */
    private JsonObject getAsJsonObject() {
        final JsonObject jsonObject = new JsonObject();
        if (auction_id != null) {
            jsonObject.addProperty("auction_id", auction_id);
        }
        if (lot_id != null) {
            jsonObject.addProperty("lot_id", lot_id);
        }
        if (registration_id != null) {
            jsonObject.addProperty("registration_id", registration_id);
        }
        if (max_bid != null) {
            jsonObject.addProperty("max_bid", max_bid);
        }
        if (max_bid_percentage != null) {
            jsonObject.addProperty("max_bid_percentage", max_bid_percentage);
        }
        if (bid != null) {
            jsonObject.addProperty("bid", bid);
        }
        if (bid != null) {
            jsonObject.addProperty("bid", bid);
        }
        // group_id, confirmed and plus_one are added unconditionally, so these keys are set even
        // when group_id is null.
        jsonObject.addProperty("group_id", group_id);
        jsonObject.addProperty("confirmed", confirmed);
        jsonObject.addProperty("plus_one", plus_one);
        if (amount != null) {
            jsonObject.addProperty("amount", amount);
        }
        if (currency_code != null) {
            jsonObject.addProperty("currency_code", currency_code);
        }
        if (type != null) {
            jsonObject.addProperty("type", type);
        }
        return jsonObject;
    }

    /**
     * Turns getAsJsonObject into a string and wraps it in an OkHttp body labelled
     * application/json, ready to send as a request body.
     */
    public RequestBody getAsTypedInput() {
        return RequestBody.create(MediaType.parse("application/json"), getAsJsonObject().toString());
    }

    public String getAuctionId() {
        return auction_id;
    }

    public String getAuctionLotId() {
        return auction_lot_id;
    }

    public String getCurrencyCode() {
        return currency_code;
    }

    public String getGroupId() {
        return group_id;
    }

    public String getLotId() {
        return lot_id;
    }

    /**
     * true selects max_bid_percentage and false selects max_bid, the same switch that
     * setMaxBid(boolean, String) uses.
     */
    public String getMaxBid(final boolean isBid) {
        return (isBid ? max_bid_percentage : max_bid);
    }

    public String getMaxBid() {
        return max_bid;
    }

    public CurrencyValue getMaxBidCurrencyValue() {
        CurrencyValue value = null;
        if (max_bid != null && currency_code != null) {
            value = new CurrencyValue(max_bid, currency_code);
        }
        return value;
    }

    public String getRegistrationId() {
        return registration_id;
    }

    /**
     * The type checks compare exactly and case-sensitively against "absentee", "proxy" and
     * "timed", so a null or differently cased type makes all three return false.
     */
    public boolean isAbsenteeBid() {
        return "absentee".equals(type);
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isPlus_one() {
        return plus_one;
    }

    public boolean isProxyBid() {
        return "proxy".equals(type);
    }

    public boolean isTimedBid() {
        return "timed".equals(type);
    }

    public void setAmount(final String amount) {
        this.amount = amount;
    }

    public void setAuctionId(final String auctionId) {
        auction_id = auctionId;
    }

    public void setAuctionLotId(final String auction_lot_id) {
        this.auction_lot_id = auction_lot_id;
    }

    public void setBid(final String bid) {
        this.bid = bid;
    }

    public void setConfirmed(final boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setCurrencyCode(final String currencyCode) {
        currency_code = currencyCode;
    }

    public void setGroupId(final String groupId) {
        group_id = groupId;
    }

    /**
     * Stores the id in the row_id field inherited from ItemEntry.
     */
    @Override
    public void setId(final String row_id) {
        this.row_id = row_id;
    }

    public void setMaxBid(final boolean isBid, final String maxBid) {
        if (isBid) {
            max_bid_percentage = maxBid;
        } else {
            max_bid = maxBid;
        }
    }

    public void setMaxBid(final String max_bid) {
        this.max_bid = max_bid;
    }

    public void setRegistrationId(final String registrationId) {
        registration_id = registrationId;
    }

    public void setType(final String type) {
        this.type = type;
    }

    /**
     * Writes the superclass state first and then this class's fields, with confirmed and plus_one
     * as one byte each, 1 for true and 0 for false. The Parcel constructor reads them back in this
     * same order.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(auction_id);
        dest.writeString(lot_id);
        dest.writeString(auction_lot_id);
        dest.writeString(registration_id);
        dest.writeString(max_bid);
        dest.writeString(max_bid_percentage);
        dest.writeString(bid);
        dest.writeString(group_id);
        dest.writeByte((byte) (confirmed ? 1 : 0));
        dest.writeByte((byte) (plus_one ? 1 : 0));
        dest.writeString(amount);
        dest.writeString(currency_code);
        dest.writeString(type);
        dest.writeString(bid);
    }
}
