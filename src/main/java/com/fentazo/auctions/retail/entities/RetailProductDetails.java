/*
 * Extends a retail product with a variant id, a list of image URLs, an HTML description,
 * availability and a chosen quantity. Instances come from from(), which copies the base product's
 * six fields and leaves the new ones at their defaults. setQuantity is guarded by availability,
 * and getTotalPrice multiplies the unit price by the quantity.
 */
package com.fentazo.auctions.retail.entities;

import com.fentazo.auctions.util.Checks;

import java.math.BigDecimal;
import java.util.List;

public class RetailProductDetails extends RetailProduct {
    /**
     * Stands for unlimited stock: an available product reports Integer.MAX_VALUE, so the
     * upper-bound check in setQuantity never rejects any int.
     */
    private static final int QUANTITY_IN_STORE = Integer.MAX_VALUE;

    private String variantId;
    private List<String> imageUrls;
    private boolean available;
    private String descriptionHtml;
    private int quantity = 1;

    private RetailProductDetails() {
    }

    public static RetailProductDetails from(RetailProduct retailProduct) {
        // The private constructor leaves variantId and imageUrls null, available false and
        // quantity 1 until the caller sets them.
        RetailProductDetails details = new RetailProductDetails();

        details.setItemId(retailProduct.getItemId());
        details.setTitle(retailProduct.getTitle());
        details.setDescription(retailProduct.getDescription());
        details.setImageUrl(retailProduct.getImageUrl());
        details.setUnitPrice(retailProduct.getUnitPrice());
        details.setCompareAtPrice(retailProduct.getCompareAtPrice());

        return details;
    }

    public String getDescriptionHtml() {
        return descriptionHtml;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getQuantityInStore() {
        return available ? QUANTITY_IN_STORE : 0;
    }

    public BigDecimal getTotalPrice() {
        // Needs unitPrice to be set; for example, a unit price of 2.50 with quantity 3 gives 7.50.
        return unitPrice.multiply(new BigDecimal(quantity));
    }

    public String getVariantId() {
        return variantId;
    }

    public boolean hasImages() {
        return imageUrls != null && !imageUrls.isEmpty();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds variantId into the item-id hash as 31 × hash(itemId) + hash(variantId), so both
        // ids must be non-null. This stays consistent with equals, which also compares both ids.
        result = 31 * result + variantId.hashCode();
        return result;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setDescriptionHtml(String descriptionHtml) {
        this.descriptionHtml = descriptionHtml;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setQuantity(int quantity) {
        // Both conditions go to Checks.checkTrue before the assignment: availability must be set
        // first, and the count must not exceed the store quantity.
        Checks.checkTrue(available);
        Checks.checkTrue(quantity <= getQuantityInStore());

        this.quantity = quantity;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    @Override
    public String toString() {
        return "RetailProductDetails{" +
                "variantId='" + variantId + '\'' +
                ", imageUrls=" + imageUrls +
                ", available=" + available +
                ", descriptionHtml='" + descriptionHtml + '\'' +
                ", quantity=" + quantity +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        RetailProductDetails that = (RetailProductDetails) o;

        return variantId.equals(that.variantId);
    }
}
