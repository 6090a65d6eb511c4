// Stand-in for the storefront SDK's CollectionConnection selection builder (com.shopify.buy3).
package com.shopify.buy3;

import c.b0.a.x1;

public class Storefront$CollectionConnectionQuery extends SelectionQuery<Storefront$CollectionConnectionQuery> {

    public Storefront$CollectionConnectionQuery(StringBuilder builder) {
        super(builder);
    }

    public Storefront$CollectionConnectionQuery edges(x1 queryDef) {
        open("edges", null, null);
        queryDef.a(new Storefront$CollectionEdgeQuery(_queryBuilder));
        return close();
    }
}
