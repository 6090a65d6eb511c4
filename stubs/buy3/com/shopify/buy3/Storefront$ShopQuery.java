// Stand-in for the storefront SDK's Shop selection builder (com.shopify.buy3).
package com.shopify.buy3;

import c.b0.a.s3;
import c.b0.a.t3;
import c.b0.a.w1;

public class Storefront$ShopQuery extends SelectionQuery<Storefront$ShopQuery> {

    public Storefront$ShopQuery(StringBuilder builder) {
        super(builder);
    }

    public Storefront$ShopQuery paymentSettings(s3 queryDef) {
        open("paymentSettings", null, null);
        queryDef.a(new Storefront$PaymentSettingsQuery(_queryBuilder));
        return close();
    }

    public Storefront$ShopQuery collections(d_2 argsDef, w1 queryDef) {
        c_2 args = new c_2(this);
        open("collections", args, () -> argsDef.a(args));
        queryDef.a(new Storefront$CollectionConnectionQuery(_queryBuilder));
        return close();
    }

    public interface d_2 {
        void a(c_2 args);
    }

    public static class c_2 extends Args {
        public final Storefront$ShopQuery this$0;

        c_2(Storefront$ShopQuery query) {
            super(query._queryBuilder);
            this$0 = query;
        }
    }

    public Storefront$ShopQuery products(f_2 argsDef, t3 queryDef) {
        e_2 args = new e_2(this);
        open("products", args, () -> argsDef.a(args));
        queryDef.a(new Storefront$ProductConnectionQuery(_queryBuilder));
        return close();
    }

    public interface f_2 {
        void a(e_2 args);
    }

    public static class e_2 extends Args {
        public final Storefront$ShopQuery this$0;

        e_2(Storefront$ShopQuery query) {
            super(query._queryBuilder);
            this$0 = query;
        }
    }
}
