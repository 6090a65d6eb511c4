package app.product.pager;

import c.b0.a.z3;

import com.shopify.buy3.Storefront;

public final class PagedVariantEdgeSelector implements z3 {

  public static final PagedVariantEdgeSelector instance = new PagedVariantEdgeSelector();

  @Override
  public final void a(Storefront.ProductVariantEdgeQuery query) {
    // Each variant edge's node gets price and compareAtPrice only.
    query
      .node(PagedVariantPriceSelector.instance);
  }
}
