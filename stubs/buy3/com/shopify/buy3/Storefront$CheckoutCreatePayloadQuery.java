// Stand-in for the storefront SDK's CheckoutCreatePayload selection builder (com.shopify.buy3).
package com.shopify.buy3;

import c.b0.a.k4;
import c.b0.a.t1;

public class Storefront$CheckoutCreatePayloadQuery extends SelectionQuery<Storefront$CheckoutCreatePayloadQuery> {

    public Storefront$CheckoutCreatePayloadQuery(StringBuilder builder) {
        super(builder);
    }

    public Storefront$CheckoutCreatePayloadQuery checkout(t1 queryDef) {
        open("checkout", null, null);
        queryDef.a(new Storefront$CheckoutQuery(_queryBuilder));
        return close();
    }

    public Storefront$CheckoutCreatePayloadQuery userErrors(k4 queryDef) {
        open("userErrors", null, null);
        queryDef.a(new Storefront$UserErrorQuery(_queryBuilder));
        return close();
    }
}
