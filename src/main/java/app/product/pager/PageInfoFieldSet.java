package app.product.pager;

import com.shopify.buy3.Storefront;

/**
 * Stateless shared instance used by both paged product connections.
 */
public final class PageInfoFieldSet implements Storefront.PageInfoQueryDefinition {

  public static final PageInfoFieldSet instance = new PageInfoFieldSet();

  @Override
  public final void define(Storefront.PageInfoQuery query) {
    // Only whether another page follows is read.
    query
      .hasNextPage();
  }
}
