// Stand-in for the storefront SDK's UserErrorQueryDefinition under its shrunk name (c.b0.a): a selection on UserError.
package c.b0.a;

import com.shopify.buy3.Storefront;

public interface k4 {
    void a(Storefront.UserErrorQuery query);
}
