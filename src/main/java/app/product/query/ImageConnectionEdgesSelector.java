/*
 * Selects the edges of a product's image connection for the single-product query, each read by
 * ImageOriginalSrcSelector for its original URL.
 */
package app.product.query;

import com.shopify.buy3.Storefront;

public final class ImageConnectionEdgesSelector implements Storefront.ImageConnectionQueryDefinition {

  public static final ImageConnectionEdgesSelector instance = new ImageConnectionEdgesSelector();

  @Override
  public final void define(Storefront.ImageConnectionQuery query) {
    query
      .edges(ImageOriginalSrcSelector.instance);
  }
}
