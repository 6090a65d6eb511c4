/*
 * Holds one tenant's configuration: payment processor and account ids, websocket and web URLs,
 * branding, store and Auth0 settings, spending limit ranges, and a raw JSON bid table. getBidTable
 * turns that JSON object, whose keys map to lists of strings, into BidTableEntry records sorted by
 * ComparatorStringWithNumbers. In a Parcel the bid table travels as JSON text and is parsed back
 * with Gson. The other fields are written and read in one fixed order, with webmodule_base_url
 * written twice and read twice.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentazo.auctions.svc.SpendingRange;
import com.fentazo.auctions.util.ComparatorStringWithNumbers;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TenantEntry implements Parcelable
{
    private JsonObject bid_table;

    private String payment_processor;

    private String event_websocket_url;

    private String brand_config_url;

    private String webmodule_base_url;

    private String name;

    private String brand;

    private String stripe_id;

    private BrandingEntry branding;

    private ShopifyEntry shopify;

    @SerializedName("spending_limit_ranges")
    @Expose
    private ArrayList<SpendingRange> spendingLimitRanges;

    private String braintree_id;

    private Auth0Entry auth0_config;

    /**
     * Converts bid_table through its JSON text into a map of string lists, then copies it into a
     * TreeMap so iteration follows ComparatorStringWithNumbers rather than JSON order. Keys the
     * comparator treats as equal collapse into one entry. Requires a non-null bid_table, which
     * getBidTable checks first.
     */
    private Map<String, List<String>> getBidTableAsMap() {
        Gson gson = new Gson();
        Type resultType = new TypeToken<Map<String, List<String>>>() {
        }.getType();
        Map<String, List<String>> map = gson.fromJson(bid_table.toString(), resultType);
        TreeMap<String, List<String>> orderedMap = new TreeMap<>(new ComparatorStringWithNumbers());
        orderedMap.putAll(map);
        return orderedMap;
    }

    public Auth0Entry getAuth0Config() {
        return auth0_config;
    }

    /**
     * Returns null when there is no bid table, otherwise one BidTableEntry per key in sorted
     * order; an empty JSON object gives an empty array.
     */
    public BidTableEntry[] getBidTable() {
        if (bid_table == null) {
            return null;
        }

        Map<String, List<String>> map = getBidTableAsMap();
        BidTableEntry[] bid_table_records = new BidTableEntry[map.size()];

        // i advances in step with the sorted iteration, so each array index matches that key's
        // sort position.
        int i = 0;
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            bid_table_records[i++] = new BidTableEntry(
                    entry.getKey(),
                    entry.getValue()
            );
        }

        return bid_table_records;
    }

    public String getBrand()
    {
        return brand;
    }

    public String getBrandConfigUrl() {
        return brand_config_url;
    }

    public BrandingEntry getBranding() {
        return branding;
    }

    public String getWebmoduleBaseUrl() {
        return webmodule_base_url;
    }

    public String getEventWebsocketUrl()
    {
        return event_websocket_url;
    }

    public String getName()
    {
        return name;
    }

    public String getPaymentProcessor()
    {
        return payment_processor;
    }

    public String getStripe_id()
    {
        return stripe_id;
    }

    public ShopifyEntry getShopifyEntry() {
        return shopify;
    }

    public ArrayList<SpendingRange> getSpendingLimitRanges() {
        return spendingLimitRanges;
    }

    public String getBraintreeId() {
        return braintree_id;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A null table is written as a null string; the constructor passes that to Gson's
        // fromJson, which returns null for null input, so the absent table is restored.
        dest.writeString(this.bid_table != null ? this.bid_table.toString() : null);
        dest.writeString(this.payment_processor);
        dest.writeString(this.event_websocket_url);
        dest.writeString(this.brand_config_url);
        dest.writeString(this.webmodule_base_url);
        dest.writeString(this.name);
        dest.writeString(this.brand);
        dest.writeString(this.stripe_id);
        dest.writeParcelable(this.branding, flags);
        dest.writeParcelable(this.shopify, flags);
        dest.writeList(this.spendingLimitRanges);
        dest.writeString(this.braintree_id);
        // Second write of webmodule_base_url, matched by a second read in the constructor.
        dest.writeString(this.webmodule_base_url);
        dest.writeParcelable(this.auth0_config, flags);
    }

    public TenantEntry(Parcel in)
    {
        this.bid_table = new Gson().fromJson(in.readString(), JsonObject.class);
        this.payment_processor = in.readString();
        this.event_websocket_url = in.readString();
        this.brand_config_url = in.readString();
        this.webmodule_base_url = in.readString();
        this.name = in.readString();
        this.brand = in.readString();
        this.stripe_id = in.readString();
        this.branding = in.readParcelable(BrandingEntry.class.getClassLoader());
        this.shopify = in.readParcelable(ShopifyEntry.class.getClassLoader());
        // readList appends into this fresh list, so a null list on the writing side comes back as
        // an empty list rather than null.
        this.spendingLimitRanges = new ArrayList<>();
        in.readList(this.spendingLimitRanges, SpendingRange.class.getClassLoader());
        this.braintree_id = in.readString();
        this.webmodule_base_url = in.readString();
        this.auth0_config = in.readParcelable(Auth0Entry.class.getClassLoader());
    }

}
