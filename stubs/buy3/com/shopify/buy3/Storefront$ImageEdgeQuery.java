// Stand-in for the storefront SDK's ImageEdge selection builder (com.shopify.buy3).
package com.shopify.buy3;

import c.b0.a.j3;

public class Storefront$ImageEdgeQuery extends SelectionQuery<Storefront$ImageEdgeQuery> {

    public Storefront$ImageEdgeQuery(StringBuilder builder) {
        super(builder);
    }

    public Storefront$ImageEdgeQuery node(j3 queryDef) {
        open("node", null, null);
        queryDef.a(new Storefront$ImageQuery(_queryBuilder));
        return close();
    }
}
