// Stand-in for the storefront SDK's ProductVariantConnection selection builder (com.shopify.buy3).
package com.shopify.buy3;

import c.b0.a.z3;

public class Storefront$ProductVariantConnectionQuery extends SelectionQuery<Storefront$ProductVariantConnectionQuery> {

    public Storefront$ProductVariantConnectionQuery(StringBuilder builder) {
        super(builder);
    }

    public Storefront$ProductVariantConnectionQuery edges(z3 queryDef) {
        open("edges", null, null);
        queryDef.a(new Storefront$ProductVariantEdgeQuery(_queryBuilder));
        return close();
    }
}
