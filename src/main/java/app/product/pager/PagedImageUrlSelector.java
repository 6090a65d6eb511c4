package app.product.pager;

import c.b0.a.b3;

import com.shopify.buy3.Storefront;

public final class PagedImageUrlSelector implements b3 {

  public static final PagedImageUrlSelector instance = new PagedImageUrlSelector();

  @Override
  public final void a(Storefront.ImageEdgeQuery query) {
    // Each image edge yields only its original source URL.
    query
      .node(Storefront.ImageQuery::originalSrc);
  }
}
