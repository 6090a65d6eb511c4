// Stand-in for the storefront SDK's mutation builder (com.shopify.buy3): checkoutCreate only.
package com.shopify.buy3;

import c.b0.a.c1;
import c.b0.a.d1;

public class Storefront$MutationQuery extends SelectionQuery<Storefront$MutationQuery> {

    public Storefront$MutationQuery(StringBuilder builder) {
        super(builder);
    }

    public Storefront$MutationQuery checkoutCreate(c1 input, d1 queryDef) {
        startField("checkoutCreate");
        _queryBuilder.append("(input:");
        input.appendTo(_queryBuilder);
        _queryBuilder.append("){");
        queryDef.a(new Storefront$CheckoutCreatePayloadQuery(_queryBuilder));
        return close();
    }
}
