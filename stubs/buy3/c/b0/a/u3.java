// Stand-in for the storefront SDK's ProductEdgeQueryDefinition under its shrunk name (c.b0.a): a selection on ProductEdge.
package c.b0.a;

import com.shopify.buy3.Storefront;

public interface u3 {
    void a(Storefront.ProductEdgeQuery query);
}
