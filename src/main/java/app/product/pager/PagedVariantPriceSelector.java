/*
 * Selects a variant's price and compare-at price; unlike the single-product selector, it leaves
 * out availability for sale.
 */
package app.product.pager;

import com.shopify.buy3.Storefront;

public final class PagedVariantPriceSelector implements Storefront.ProductVariantQueryDefinition {

  public static final PagedVariantPriceSelector instance = new PagedVariantPriceSelector();

  @Override
  public final void define(Storefront.ProductVariantQuery query) {
    query
      .price()
      .compareAtPrice();
  }
}
