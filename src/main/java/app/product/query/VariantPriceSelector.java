package app.product.query;

import c.b0.a.a4;

import com.shopify.buy3.Storefront;

public final class VariantPriceSelector implements a4 {

  public static final VariantPriceSelector instance = new VariantPriceSelector();

  @Override
  public final void a(Storefront.ProductVariantQuery query) {
    // Unlike the pager's variant selection, this also asks for availableForSale.
    query
      .availableForSale()
      .price()
      .compareAtPrice();
  }
}
