// Stand-in for the storefront SDK's Product selection builder (com.shopify.buy3).
package com.shopify.buy3;

import c.b0.a.a3;
import c.b0.a.y3;

public class Storefront$ProductQuery extends SelectionQuery<Storefront$ProductQuery> {

    public Storefront$ProductQuery(StringBuilder builder) {
        super(builder);
        startField("id");
    }

    public Storefront$ProductQuery title() {
        return field("title");
    }

    public Storefront$ProductQuery description() {
        return field("description");
    }

    public Storefront$ProductQuery descriptionHtml() {
        return field("descriptionHtml");
    }

    public Storefront$ProductQuery images(d_2 argsDef, a3 queryDef) {
        c_2 args = new c_2(this);
        open("images", args, () -> argsDef.a(args));
        queryDef.a(new Storefront$ImageConnectionQuery(_queryBuilder));
        return close();
    }

    public interface d_2 {
        void a(c_2 args);
    }

    public static class c_2 extends Args {
        public final Storefront$ProductQuery this$0;

        c_2(Storefront$ProductQuery query) {
            super(query._queryBuilder);
            this$0 = query;
        }
    }

    public Storefront$ProductQuery variants(g_2 argsDef, y3 queryDef) {
        f_2 args = new f_2(this);
        open("variants", args, () -> argsDef.a(args));
        queryDef.a(new Storefront$ProductVariantConnectionQuery(_queryBuilder));
        return close();
    }

    public interface g_2 {
        void a(f_2 args);
    }

    public static class f_2 extends Args {
        public final Storefront$ProductQuery this$0;

        f_2(Storefront$ProductQuery query) {
            super(query._queryBuilder);
            this$0 = query;
        }
    }
}
