/*
 * Selects whether a variant is available for sale, plus its price and compare-at price; the paged
 * list leaves availability out.
 */
package app.product.query;

import com.shopify.buy3.Storefront;

public final class VariantPriceSelector implements Storefront.ProductVariantQueryDefinition {

  public static final VariantPriceSelector instance = new VariantPriceSelector();

  @Override
  public final void define(Storefront.ProductVariantQuery query) {
    query
      .availableForSale()
      .price()
      .compareAtPrice();
  }
}
