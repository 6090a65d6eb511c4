// Stand-in for the storefront SDK's UserError selection builder (com.shopify.buy3).
package com.shopify.buy3;

public class Storefront$UserErrorQuery extends SelectionQuery<Storefront$UserErrorQuery> {

    public Storefront$UserErrorQuery(StringBuilder builder) {
        super(builder);
    }

    public Storefront$UserErrorQuery field() {
        return field("field");
    }

    public Storefront$UserErrorQuery message() {
        return field("message");
    }
}
