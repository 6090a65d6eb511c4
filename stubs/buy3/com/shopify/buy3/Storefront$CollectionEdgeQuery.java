// Stand-in for the storefront SDK's CollectionEdge selection builder (com.shopify.buy3).
package com.shopify.buy3;

import c.b0.a.y1;

public class Storefront$CollectionEdgeQuery extends SelectionQuery<Storefront$CollectionEdgeQuery> {

    public Storefront$CollectionEdgeQuery(StringBuilder builder) {
        super(builder);
    }

    public Storefront$CollectionEdgeQuery node(y1 queryDef) {
        open("node", null, null);
        queryDef.a(new Storefront$CollectionQuery(_queryBuilder));
        return close();
    }
}
