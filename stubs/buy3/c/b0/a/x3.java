// Stand-in for the storefront SDK's ProductQueryDefinition under its shrunk name (c.b0.a): a selection on Product.
package c.b0.a;

import com.shopify.buy3.Storefront;

public interface x3 {
    void a(Storefront.ProductQuery query);
}
