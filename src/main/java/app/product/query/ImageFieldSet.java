package app.product.query;

import com.shopify.buy3.Storefront;

/**
 * Stateless shared instance selecting an image's original source URL.
 */
public final class ImageFieldSet implements Storefront.ImageQueryDefinition {
  public static final ImageFieldSet instance = new ImageFieldSet();

  @Override
  public final void define(Storefront.ImageQuery query) {
    query
      .originalSrc();
  }
}
