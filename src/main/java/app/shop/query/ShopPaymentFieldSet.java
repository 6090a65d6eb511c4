package app.shop.query;

import c.b0.a.s3;

import com.shopify.buy3.Storefront;

/**
 * Stateless shared instance passed to the shop's paymentSettings selection.
 */
public final class ShopPaymentFieldSet implements s3 {
  public static final ShopPaymentFieldSet instance = new ShopPaymentFieldSet();

  @Override
  public final void a(Storefront.PaymentSettingsQuery query) {
    // The shop's currency formats every price.
    query
      .currencyCode();
  }
}
