// Stand-in for the storefront SDK's ProductVariantConnectionQueryDefinition under its shrunk name (c.b0.a): a selection on ProductVariantConnection.
package c.b0.a;

import com.shopify.buy3.Storefront;

public interface y3 {
    void a(Storefront.ProductVariantConnectionQuery query);
}
