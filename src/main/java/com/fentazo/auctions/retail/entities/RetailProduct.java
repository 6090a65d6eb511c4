/*
 * Holds one retail product (an id, a title, a description, an image URL, a unit price and a
 * compare-at price) and lets it pass between Android components as a Parcelable. Identity rests on
 * the item id alone: equals and hashCode ignore every other field. So two products with the same
 * id but different prices count as one in sets and maps. Parceling writes the four strings and
 * then the two prices in a fixed order, and reading must follow that same order.
 */
package com.fentazo.auctions.retail.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class RetailProduct implements Parcelable {

    /**
     * Public, so callers can read or change the price directly without the getter and setter.
     */
    public BigDecimal unitPrice;
    private String itemId;
    private String title;
    private String description;
    private String imageUrl;
    private BigDecimal compareAtPrice;

    public RetailProduct() {
    }

    /**
     * Reads the four strings and two prices in the order writeToParcel writes them.
     */
    private RetailProduct(Parcel in) {
        itemId = in.readString();
        title = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        // readSerializable returns Object, so the cast depends on the fifth value written being
        // the unit price.
        unitPrice = (BigDecimal) in.readSerializable();
        compareAtPrice = (BigDecimal) in.readSerializable();
    }

    public static final Creator<RetailProduct> CREATOR = new Creator<RetailProduct>() {
        @Override
        public RetailProduct createFromParcel(Parcel in) {
            // Delegates to the private constructor, so field order is defined only there and in
            // writeToParcel.
            return new RetailProduct(in);
        }

        @Override
        public RetailProduct[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new RetailProduct[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Comparing exact classes means a subclass instance never equals a RetailProduct.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RetailProduct that = (RetailProduct) o;

        // Requires this product's itemId to be set; a null id throws NullPointerException here.
        return itemId.equals(that.itemId);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only itemId, so equal products share a hash.
        return itemId.hashCode();
    }

    public BigDecimal getCompareAtPrice() {
        return compareAtPrice;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getItemId() {
        return itemId;
    }


    public String getTitle() {
        return title;
    }


    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setCompareAtPrice(BigDecimal compareAtPrice) {
        this.compareAtPrice = compareAtPrice;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    @Override
    public String toString() {
        return "RetailProduct{" +
                "itemId='" + itemId + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", unitPrice=" + unitPrice +
                ", compareAtPrice=" + compareAtPrice +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Writes these four strings and two prices, in this order. The constructor reads them back the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeSerializable(unitPrice);
        dest.writeSerializable(compareAtPrice);
    }
}
