// Stand-in for the storefront SDK's ProductVariant selection builder (com.shopify.buy3).
package com.shopify.buy3;

public class Storefront$ProductVariantQuery extends SelectionQuery<Storefront$ProductVariantQuery> {

    public Storefront$ProductVariantQuery(StringBuilder builder) {
        super(builder);
        startField("id");
    }

    public Storefront$ProductVariantQuery availableForSale() {
        return field("availableForSale");
    }

    public Storefront$ProductVariantQuery price() {
        return field("price");
    }

    public Storefront$ProductVariantQuery compareAtPrice() {
        return field("compareAtPrice");
    }
}
