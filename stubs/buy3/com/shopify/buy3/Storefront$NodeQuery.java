// Stand-in for the storefront SDK's Node selection builder (com.shopify.buy3): the type name and id, then
// the fields of the concrete type in an inline fragment.
package com.shopify.buy3;

import c.b0.a.x3;

public class Storefront$NodeQuery extends SelectionQuery<Storefront$NodeQuery> {

    public Storefront$NodeQuery(StringBuilder builder) {
        super(builder);
        startField("__typename");
        startField("id");
    }

    public Storefront$NodeQuery onProduct(x3 queryDef) {
        startInlineFragment("Product");
        queryDef.a(new Storefront$ProductQuery(_queryBuilder));
        return close();
    }
}
