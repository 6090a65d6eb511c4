// Stand-in for the storefront SDK's Image selection builder (com.shopify.buy3).
package com.shopify.buy3;

public class Storefront$ImageQuery extends SelectionQuery<Storefront$ImageQuery> {

    public Storefront$ImageQuery(StringBuilder builder) {
        super(builder);
    }

    public Storefront$ImageQuery originalSrc() {
        return field("originalSrc");
    }
}
