// Stand-in for the storefront SDK's CollectionQueryDefinition under its shrunk name (c.b0.a): a selection on Collection.
package c.b0.a;

import com.shopify.buy3.Storefront;

public interface y1 {
    void a(Storefront.CollectionQuery query);
}
