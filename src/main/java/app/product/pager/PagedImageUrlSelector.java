/*
 * For each image edge, selects only the node's original source URL, through a method reference on
 * the image query.
 */
package app.product.pager;

import com.shopify.buy3.Storefront;

public final class PagedImageUrlSelector implements Storefront.ImageEdgeQueryDefinition {

  public static final PagedImageUrlSelector instance = new PagedImageUrlSelector();

  @Override
  public final void define(Storefront.ImageEdgeQuery query) {
    query
      .node(Storefront.ImageQuery::originalSrc);
  }
}
