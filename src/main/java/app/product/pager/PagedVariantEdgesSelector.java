package app.product.pager;

import c.b0.a.y3;

import com.shopify.buy3.Storefront;

public final class PagedVariantEdgesSelector implements y3 {

  public static final PagedVariantEdgesSelector instance = new PagedVariantEdgesSelector();

  @Override
  public final void a(Storefront.ProductVariantConnectionQuery query) {
    // Hands each variant edge to PagedVariantEdgeSelector for its price fields.
    query
      .edges(PagedVariantEdgeSelector.instance);
  }
}
