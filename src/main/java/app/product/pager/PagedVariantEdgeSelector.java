/*
 * For each variant edge, selects the node's price and compare-at price through the shared
 * PagedVariantPriceSelector.
 */
package app.product.pager;

import com.shopify.buy3.Storefront;

public final class PagedVariantEdgeSelector implements Storefront.ProductVariantEdgeQueryDefinition {

  public static final PagedVariantEdgeSelector instance = new PagedVariantEdgeSelector();

  @Override
  public final void define(Storefront.ProductVariantEdgeQuery query) {
    query
      .node(PagedVariantPriceSelector.instance);
  }
}
