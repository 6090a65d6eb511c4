// Stand-in for the storefront SDK's ProductVariantEdgeQueryDefinition under its shrunk name (c.b0.a): a selection on ProductVariantEdge.
package c.b0.a;

import com.shopify.buy3.Storefront;

public interface z3 {
    void a(Storefront.ProductVariantEdgeQuery query);
}
