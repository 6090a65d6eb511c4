// Stand-in for the storefront SDK's ImageConnectionQueryDefinition under its shrunk name (c.b0.a): a selection on ImageConnection.
package c.b0.a;

import com.shopify.buy3.Storefront;

public interface a3 {
    void a(Storefront.ImageConnectionQuery query);
}
