// Stand-in for the storefront SDK's ImageConnection selection builder (com.shopify.buy3).
package com.shopify.buy3;

import c.b0.a.b3;

public class Storefront$ImageConnectionQuery extends SelectionQuery<Storefront$ImageConnectionQuery> {

    public Storefront$ImageConnectionQuery(StringBuilder builder) {
        super(builder);
    }

    public Storefront$ImageConnectionQuery edges(b3 queryDef) {
        open("edges", null, null);
        queryDef.a(new Storefront$ImageEdgeQuery(_queryBuilder));
        return close();
    }
}
