/*
 * Roots a shop query that asks for the payment settings alone, whose single selected field is the
 * currency code from ShopPaymentFieldSet.
 */
package app.shop.query;

import com.shopify.buy3.Storefront;

public final class ShopPaymentSettingsSelector implements Storefront.ShopQueryDefinition {

  public static final ShopPaymentSettingsSelector instance = new ShopPaymentSettingsSelector();

  @Override
  public final void define(Storefront.ShopQuery query) {
    query
      .paymentSettings(ShopPaymentFieldSet.instance);
  }
}
