// Stand-in for the storefront SDK's ShopQueryDefinition under its shrunk name (c.b0.a): a selection on Shop.
package c.b0.a;

import com.shopify.buy3.Storefront;

public interface f4 {
    void a(Storefront.ShopQuery query);
}
