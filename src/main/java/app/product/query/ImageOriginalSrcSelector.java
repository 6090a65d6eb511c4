/*
 * For each image edge, selects only the node's original source URL; ProductFirst20Arg caps a
 * product at 20 images.
 */
package app.product.query;

import com.shopify.buy3.Storefront;

public final class ImageOriginalSrcSelector implements Storefront.ImageEdgeQueryDefinition {

  public static final ImageOriginalSrcSelector instance = new ImageOriginalSrcSelector();

  @Override
  public final void define(Storefront.ImageEdgeQuery query) {
    query
      .node(Storefront.ImageQuery::originalSrc);
  }
}
