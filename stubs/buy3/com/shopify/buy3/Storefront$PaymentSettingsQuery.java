// Stand-in for the storefront SDK's PaymentSettings selection builder (com.shopify.buy3).
package com.shopify.buy3;

public class Storefront$PaymentSettingsQuery extends SelectionQuery<Storefront$PaymentSettingsQuery> {

    public Storefront$PaymentSettingsQuery(StringBuilder builder) {
        super(builder);
    }

    public Storefront$PaymentSettingsQuery currencyCode() {
        return field("currencyCode");
    }
}
