package app.product.query;

import c.b0.a.b3;

import com.shopify.buy3.Storefront;

/**
 * For each image edge, loads only the node's original source URL.
 */
public final class ImageOriginalSrcSelector implements b3 {

  public static final ImageOriginalSrcSelector instance = new ImageOriginalSrcSelector();

  @Override
  public final void a(Storefront.ImageEdgeQuery query) {
    query
      .node(Storefront.ImageQuery::originalSrc);
  }
}
