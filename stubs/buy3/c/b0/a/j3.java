// Stand-in for the storefront SDK's ImageQueryDefinition under its shrunk name (c.b0.a): a selection on Image.
package c.b0.a;

import com.shopify.buy3.Storefront;

public interface j3 {
    void a(Storefront.ImageQuery query);
}
