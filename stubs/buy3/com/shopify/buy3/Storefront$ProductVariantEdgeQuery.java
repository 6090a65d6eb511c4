// Stand-in for the storefront SDK's ProductVariantEdge selection builder (com.shopify.buy3).
package com.shopify.buy3;

import c.b0.a.a4;

public class Storefront$ProductVariantEdgeQuery extends SelectionQuery<Storefront$ProductVariantEdgeQuery> {

    public Storefront$ProductVariantEdgeQuery(StringBuilder builder) {
        super(builder);
    }

    public Storefront$ProductVariantEdgeQuery node(a4 queryDef) {
        open("node", null, null);
        queryDef.a(new Storefront$ProductVariantQuery(_queryBuilder));
        return close();
    }
}
