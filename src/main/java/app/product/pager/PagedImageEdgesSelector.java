/*
 * Selects the edges of a product's image connection, each read by PagedImageUrlSelector for its
 * original URL.
 */
package app.product.pager;

import com.shopify.buy3.Storefront;

public final class PagedImageEdgesSelector implements Storefront.ImageConnectionQueryDefinition {

  public static final PagedImageEdgesSelector instance = new PagedImageEdgesSelector();

  @Override
  public final void define(Storefront.ImageConnectionQuery query) {
    query
      .edges(PagedImageUrlSelector.instance);
  }
}
