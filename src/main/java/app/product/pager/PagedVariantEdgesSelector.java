/*
 * Selects the edges of a product's variant connection, which PagerProductFirstArg limits to the
 * first variant, and reads each through PagedVariantEdgeSelector.
 */
package app.product.pager;

import com.shopify.buy3.Storefront;

public final class PagedVariantEdgesSelector implements Storefront.ProductVariantConnectionQueryDefinition {

  public static final PagedVariantEdgesSelector instance = new PagedVariantEdgesSelector();

  @Override
  public final void define(Storefront.ProductVariantConnectionQuery query) {
    query
      .edges(PagedVariantEdgeSelector.instance);
  }
}
