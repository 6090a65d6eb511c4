// Stand-in for the storefront SDK's ProductVariantQueryDefinition under its shrunk name (c.b0.a): a selection on ProductVariant.
package c.b0.a;

import com.shopify.buy3.Storefront;

public interface a4 {
    void a(Storefront.ProductVariantQuery query);
}
