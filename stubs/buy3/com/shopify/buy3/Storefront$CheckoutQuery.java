// Stand-in for the storefront SDK's Checkout selection builder (com.shopify.buy3).
package com.shopify.buy3;

public class Storefront$CheckoutQuery extends SelectionQuery<Storefront$CheckoutQuery> {

    public Storefront$CheckoutQuery(StringBuilder builder) {
        super(builder);
        startField("id");
    }

    public Storefront$CheckoutQuery webUrl() {
        return field("webUrl");
    }
}
