// Stand-in for the storefront SDK's PaymentSettingsQueryDefinition under its shrunk name (c.b0.a): a selection on PaymentSettings.
package c.b0.a;

import com.shopify.buy3.Storefront;

public interface s3 {
    void a(Storefront.PaymentSettingsQuery query);
}
