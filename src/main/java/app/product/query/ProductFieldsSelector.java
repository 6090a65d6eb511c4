package app.product.query;

import com.shopify.buy3.Storefront;

/**
 * Selects the fields loaded for a single product:
 * its texts, the first 20 images and the first variant.
 */
public final class ProductFieldsSelector implements Storefront.ProductQueryDefinition {

  public static final ProductFieldsSelector instance = new ProductFieldsSelector();

  @Override
  public final void define(Storefront.ProductQuery query) {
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
