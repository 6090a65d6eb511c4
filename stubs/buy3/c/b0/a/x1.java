// Stand-in for the storefront SDK's CollectionEdgeQueryDefinition under its shrunk name (c.b0.a): a selection on CollectionEdge.
package c.b0.a;

import com.shopify.buy3.Storefront;

public interface x1 {
    void a(Storefront.CollectionEdgeQuery query);
}
