// Stand-in for the storefront SDK's ProductConnection selection builder (com.shopify.buy3).
package com.shopify.buy3;

import c.b0.a.q3;
import c.b0.a.u3;

public class Storefront$ProductConnectionQuery extends SelectionQuery<Storefront$ProductConnectionQuery> {

    public Storefront$ProductConnectionQuery(StringBuilder builder) {
        super(builder);
    }

    public Storefront$ProductConnectionQuery pageInfo(q3 queryDef) {
        open("pageInfo", null, null);
        queryDef.a(new Storefront$PageInfoQuery(_queryBuilder));
        return close();
    }

    public Storefront$ProductConnectionQuery edges(u3 queryDef) {
        open("edges", null, null);
        queryDef.a(new Storefront$ProductEdgeQuery(_queryBuilder));
        return close();
    }
}
