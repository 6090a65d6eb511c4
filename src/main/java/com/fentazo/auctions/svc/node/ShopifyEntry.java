/*
 * Read-only Parcelable holding a store's domain, storefront API key and merchant id, which Gson
 * maps from JSON through the shop_domain, storefront_api_key and merchant_id names. There are no
 * setters, so values come only from JSON or from a Parcel. The Parcel constructor reads the three
 * strings in the order writeToParcel writes them.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShopifyEntry implements Parcelable {

    @SerializedName("shop_domain")
    private String shopDomain;

    @SerializedName("storefront_api_key")
    private String storefrontApiKey;

    @SerializedName("merchant_id")
    private String merchantId;

    public String getMerchantId() {
        return this.merchantId;
    }

    public String getShopDomain() {
        return this.shopDomain;
    }

    public String getStorefrontApiKey() {
        return this.storefrontApiKey;
    }

    /**
     * Prints every field, storefrontApiKey included, and a null field appears as the text null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ShopifyEntry{");
        sb.append("shopDomain='").append(this.shopDomain).append('\'');
        sb.append(", storefrontApiKey='").append(this.storefrontApiKey).append('\'');
        sb.append(", merchantId='").append(this.merchantId).append('\'');
        sb.append('}');

        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: domain, key, then merchant id.
        dest.writeString(this.shopDomain);
        dest.writeString(this.storefrontApiKey);
        dest.writeString(this.merchantId);
    }

    public ShopifyEntry(Parcel in) {
        this.shopDomain = in.readString();
        this.storefrontApiKey = in.readString();
        this.merchantId = in.readString();
    }

    public static final Creator<ShopifyEntry> CREATOR = new Creator<ShopifyEntry>() {
        @Override
        public ShopifyEntry createFromParcel(Parcel source) {
            return new ShopifyEntry(source);
        }

        @Override
        public ShopifyEntry[] newArray(int size) {
            return new ShopifyEntry[size];
        }
    };
}
