// Stand-in for the storefront SDK's Collection selection builder (com.shopify.buy3).
package com.shopify.buy3;

import c.b0.a.t3;

public class Storefront$CollectionQuery extends SelectionQuery<Storefront$CollectionQuery> {

    public Storefront$CollectionQuery(StringBuilder builder) {
        super(builder);
        startField("id");
    }

    public Storefront$CollectionQuery products(d_2 argsDef, t3 queryDef) {
        c_2 args = new c_2(this);
        open("products", args, () -> argsDef.a(args));
        queryDef.a(new Storefront$ProductConnectionQuery(_queryBuilder));
        return close();
    }

    public interface d_2 {
        void a(c_2 args);
    }

    public static class c_2 extends Args {
        public final Storefront$CollectionQuery this$0;

        c_2(Storefront$CollectionQuery query) {
            super(query._queryBuilder);
            this$0 = query;
        }
    }
}
