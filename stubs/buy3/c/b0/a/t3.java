// Stand-in for the storefront SDK's ProductConnectionQueryDefinition under its shrunk name (c.b0.a): a selection on ProductConnection.
package c.b0.a;

import com.shopify.buy3.Storefront;

public interface t3 {
    void a(Storefront.ProductConnectionQuery query);
}
