// Stand-in for the storefront SDK's PageInfoQueryDefinition under its shrunk name (c.b0.a): a selection on PageInfo.
package c.b0.a;

import com.shopify.buy3.Storefront;

public interface q3 {
    void a(Storefront.PageInfoQuery query);
}
