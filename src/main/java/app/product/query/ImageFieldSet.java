package app.product.query;

import c.b0.a.j3;

import com.shopify.buy3.Storefront;

/**
 * Stateless shared instance selecting an image's original source URL.
 */
public final class ImageFieldSet implements j3 {
  public static final ImageFieldSet instance = new ImageFieldSet();

  @Override
  public final void a(Storefront.ImageQuery query) {
    query
      .originalSrc();
  }
}
