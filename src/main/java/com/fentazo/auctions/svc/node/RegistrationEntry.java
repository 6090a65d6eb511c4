/*
 * Holds a bidder's registration for one auction as parsed from JSON: paddle, review timestamps,
 * absentee limits, grouped and single bids, and customer details. Registration status is worked
 * out only from the approved_at and reviewed_at timestamps, not from the approved flag.
 * getAllBidsCount merges the bids and live_bids arrays and counts distinct auction lot ids.
 * getAsJsonObject serializes the whole object with Gson and, when the build enables shipping
 * options, sets shipping_method on the result explicitly; getAsTypedInput wraps that JSON as an
 * HTTP request body. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, after the ItemEntry fields.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fentazo.auctions.util.DefaultBuildRules;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.MediaType;

import okhttp3.RequestBody;

public class RegistrationEntry extends ItemEntry implements Parcelable
{
    public enum PendingRegistrationState {
        APPROVED,
        PENDING,
        DECLINED,
        NONE
    }

    private String shipping_method = null;

    private String customer_id;

    private String auction_id;

    private String paddle;

    private boolean approved;

    private String reviewed_at;

    private String approved_at;

    private int absentee_max_price;

    private int absentee_max_count;

    private String account_uuid;

    private EitherOrEntry either_or;

    private BidEntry[] bids;

    private BidEntry[] live_bids;

    private String max_spendable;

    private CustomerDetailRecord customer;

    public RegistrationEntry()
    {
    }

    public String getAuctionId()
    {
        return auction_id;
    }

    public String getPaddle()
    {
        return paddle;
    }

    public BidEntry[] getBids()
    {
        return bids;
    }

    public BidEntry[] getLiveBids() {
        return live_bids;
    }

    public String getMaxSpendable()
    {
        return max_spendable;
    }

    public EitherOrEntry getEitherOr()
    {
        return either_or;
    }

    public void setAuctionId(String auction_id)
    {
        this.auction_id = auction_id;
    }

    public void setBids(BidEntry[] bids)
    {
        this.bids = bids;
    }

    public void setLiveBids(BidEntry[] bids)
    {
        this.live_bids = bids;
    }

    /**
     * Requires either_or to be non-null, otherwise this throws NullPointerException.
     */
    public int getGroupsCount()
    {
        return either_or.getGroups().length;
    }

    /**
     * Counts only entries of bids, not live_bids, whose group id is null or empty; for example
     * group ids null, "g1" and "" give 2. Requires bids to be non-null.
     */
    public int getSingleBidsCount()
    {
        int count = 0;

        for (BidEntry entry : bids)
        {
            if (TextUtils.isEmpty(entry.getGroupId()))
            {
                count++;
            }
        }

        return count;
    }

    public CustomerDetailRecord getCustomer()
    {
        return customer;
    }

    /**
     * Counts distinct lots across bids and live_bids, either of which may be null. For example,
     * bids on lots A and B plus live bids on B and C give 3, because the second B is skipped. A
     * null lot id is a valid HashMap key, so all bids without a lot id count once together.
     */
    public int getAllBidsCount()
    {
        ArrayList<BidEntry> combinedBids = new ArrayList<BidEntry>();
        if (bids != null)
        {
            combinedBids.addAll(Arrays.asList(bids));
        }
        if (live_bids != null) {
            combinedBids.addAll(Arrays.asList(live_bids));
        }
        HashMap<String, BidEntry> unique_map_bids = new HashMap<String, BidEntry>();
        for (BidEntry bid : combinedBids) {
            String auction_lotId = bid.getAuctionLotId();
            if (unique_map_bids.containsKey(auction_lotId))
                continue;
            unique_map_bids.put(auction_lotId, bid);
        }

        return unique_map_bids.size();
    }

    public int getBidsCount()
    {
        return getAllBidsCount();
    }

    /**
     * The checks run in order: approved_at set means APPROVED whatever reviewed_at holds, both
     * timestamps null means PENDING, and reviewed but not approved means DECLINED.
     */
    public PendingRegistrationState getPendingRegistrationState() {
        if(isApproved()) {
            return PendingRegistrationState.APPROVED;
        }
        if(isPending()) {
            return PendingRegistrationState.PENDING;
        }
        if(isDeclined()) {
            return PendingRegistrationState.DECLINED;
        }

        return PendingRegistrationState.NONE;
    }

    public String getApprovedAt() {
        return this.approved_at;
    }

    private boolean isApproved() {
        return this.approved_at != null;
    }

    private boolean isPending() {
        return this.approved_at == null && this.reviewed_at == null;
    }

    private boolean isDeclined() {
        return this.approved_at == null && this.reviewed_at != null;
    }

    /**
     * Builds the JSON by a round trip through Gson: toJson reflects over the non-transient fields
     * of this object and its ItemEntry parent, and the text is parsed back into a mutable
     * JsonObject so properties can be added. Gson's default settings leave out fields whose value
     * is null.
     */
    public JsonObject getAsJsonObject() {
        Gson gson = new Gson();
        String json = gson.toJson(this);

        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(json).getAsJsonObject();

        // The build-level flag decides whether shipping_method is set explicitly on the object.
        if (DefaultBuildRules.getInstance().isShippingOptionsEnabled()) {
            jsonObj.addProperty("shipping_method", getShippingMethod());
        }
        return jsonObj;
    }

    public RequestBody getAsTypedInput() {
        RequestBody typedInput;
        String jsonString = getAsJsonObject().toString();
        // The body is sent with content type application/json.
        typedInput = RequestBody.create(MediaType.parse("application/json"), jsonString);
        return typedInput;
    }

    public String getShippingMethod() {
        return this.shipping_method;
    }

    public void setShippingMethod(String shippingMethod)
    {
        this.shipping_method = shippingMethod;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(this.customer_id);
        dest.writeString(this.auction_id);
        dest.writeString(this.paddle);
        // The boolean travels as one byte, 1 or 0, and is read back as true for any non-zero byte.
        dest.writeByte(this.approved ? (byte) 1 : (byte) 0);
        dest.writeString(this.reviewed_at);
        dest.writeString(this.approved_at);
        dest.writeInt(this.absentee_max_price);
        dest.writeInt(this.absentee_max_count);
        dest.writeString(this.account_uuid);
        dest.writeParcelable(this.either_or, flags);
        // writeTypedArray marks a null array, and createTypedArray turns that mark back into null,
        // so absent bid arrays survive the round trip.
        dest.writeTypedArray(this.bids, flags);
        dest.writeTypedArray(this.live_bids, flags);
        dest.writeString(this.max_spendable);
        dest.writeParcelable(this.customer, flags);
        dest.writeString(this.shipping_method);
    }

    public RegistrationEntry(Parcel in)
    {
        super(in);
        this.customer_id = in.readString();
        this.auction_id = in.readString();
        this.paddle = in.readString();
        this.approved = in.readByte() != 0;
        this.reviewed_at = in.readString();
        this.approved_at = in.readString();
        this.absentee_max_price = in.readInt();
        this.absentee_max_count = in.readInt();
        this.account_uuid = in.readString();
        this.either_or = in.readParcelable(EitherOrEntry.class.getClassLoader());
        this.bids = in.createTypedArray(BidEntry.CREATOR);
        this.live_bids = in.createTypedArray(BidEntry.CREATOR);
        this.max_spendable = in.readString();
        this.customer = in.readParcelable(CustomerDetailRecord.class.getClassLoader());
        this.shipping_method = in.readString();
    }

    public static final Creator<RegistrationEntry> CREATOR = new Creator<RegistrationEntry>()
    {
        @Override
        public RegistrationEntry createFromParcel(Parcel source)
        {
            return new RegistrationEntry(source);
        }

        @Override
        public RegistrationEntry[] newArray(int size)
        {
            return new RegistrationEntry[size];
        }
    };
}
