// Stand-in for the storefront SDK's PageInfo selection builder (com.shopify.buy3).
package com.shopify.buy3;

public class Storefront$PageInfoQuery extends SelectionQuery<Storefront$PageInfoQuery> {

    public Storefront$PageInfoQuery(StringBuilder builder) {
        super(builder);
    }

    public Storefront$PageInfoQuery hasNextPage() {
        return field("hasNextPage");
    }
}
