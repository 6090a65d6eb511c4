// Stand-in for the storefront SDK's ImageEdgeQueryDefinition under its shrunk name (c.b0.a): a selection on ImageEdge.
package c.b0.a;

import com.shopify.buy3.Storefront;

public interface b3 {
    void a(Storefront.ImageEdgeQuery query);
}
