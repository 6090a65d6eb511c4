// Stand-in for the storefront SDK's CollectionConnectionQueryDefinition under its shrunk name (c.b0.a): a selection on CollectionConnection.
package c.b0.a;

import com.shopify.buy3.Storefront;

public interface w1 {
    void a(Storefront.CollectionConnectionQuery query);
}
