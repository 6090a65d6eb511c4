package app.product.pager;

import c.b0.a.a4;

import com.shopify.buy3.Storefront;

public final class PagedVariantPriceSelector implements a4 {

  public static final PagedVariantPriceSelector instance = new PagedVariantPriceSelector();

  @Override
  public final void a(Storefront.ProductVariantQuery query) {
    // No availableForSale here, unlike the single-product variant selection.
    query
      .price()
      .compareAtPrice();
  }
}
