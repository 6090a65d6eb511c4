// Stand-in for the storefront SDK's CheckoutCreatePayloadQueryDefinition under its shrunk name (c.b0.a).
package c.b0.a;

import com.shopify.buy3.Storefront;

public interface d1 {
    void a(Storefront.CheckoutCreatePayloadQuery query);
}
