// Stand-in for the storefront SDK's ProductEdge selection builder (com.shopify.buy3).
package com.shopify.buy3;

import c.b0.a.x3;

public class Storefront$ProductEdgeQuery extends SelectionQuery<Storefront$ProductEdgeQuery> {

    public Storefront$ProductEdgeQuery(StringBuilder builder) {
        super(builder);
    }

    public Storefront$ProductEdgeQuery cursor() {
        return field("cursor");
    }

    public Storefront$ProductEdgeQuery node(x3 queryDef) {
        open("node", null, null);
        queryDef.a(new Storefront$ProductQuery(_queryBuilder));
        return close();
    }
}
