package app.product.pager;

import c.b0.a.q3;

import com.shopify.buy3.Storefront;

/**
 * Stateless shared instance used by both paged product connections.
 */
public final class PageInfoFieldSet implements q3 {

  public static final PageInfoFieldSet instance = new PageInfoFieldSet();

  @Override
  public final void a(Storefront.PageInfoQuery query) {
    // Only whether another page follows is read.
    query
      .hasNextPage();
  }
}
