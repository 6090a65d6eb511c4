package app.product.query;

import c.b0.a.x3;

import com.shopify.buy3.Storefront;

/**
 * Selects the fields loaded for a single product:
 * its texts, the first 20 images and the first variant.
 */
public final class ProductFieldsSelector implements x3 {

  public static final ProductFieldsSelector instance = new ProductFieldsSelector();

  @Override
  public final void a(Storefront.ProductQuery query) {
    // Only one variant is requested, so price and availability come from the first variant alone,
    // whatever the product has.
    query
      .title()
      .description()
      .descriptionHtml()
      .images(ProductFirst20Arg.instance, ImageConnectionEdgesSelector.instance)
      .variants(ProductFirstOneArg.instance, VariantConnectionEdgesSelector.instance);
  }
}
