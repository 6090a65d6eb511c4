// Stand-in for the storefront SDK's CheckoutQueryDefinition under its shrunk name (c.b0.a): a selection on Checkout.
package c.b0.a;

import com.shopify.buy3.Storefront;

public interface t1 {
    void a(Storefront.CheckoutQuery query);
}
