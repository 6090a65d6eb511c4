package app.product.pager;

import c.b0.a.a3;

import com.shopify.buy3.Storefront;

public final class PagedImageEdgesSelector implements a3 {

  public static final PagedImageEdgesSelector instance = new PagedImageEdgesSelector();

  @Override
  public final void a(Storefront.ImageConnectionQuery query) {
    // Hands each image edge to PagedImageUrlSelector; one image per product here.
    query
      .edges(PagedImageUrlSelector.instance);
  }
}
