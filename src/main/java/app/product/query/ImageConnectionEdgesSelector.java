package app.product.query;

import c.b0.a.a3;

import com.shopify.buy3.Storefront;

/**
 * Walks the image connection's edges and hands each edge to ImageOriginalSrcSelector.
 */
public final class ImageConnectionEdgesSelector implements a3 {

  public static final ImageConnectionEdgesSelector instance = new ImageConnectionEdgesSelector();

  @Override
  public final void a(Storefront.ImageConnectionQuery query) {
    query
      .edges(ImageOriginalSrcSelector.instance);
  }
}
