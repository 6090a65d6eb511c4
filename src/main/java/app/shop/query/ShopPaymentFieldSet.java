/*
 * Selects only the currency code from the shop's payment settings; ShopPaymentSettingsSelector
 * places it under the shop query.
 */
package app.shop.query;

import com.shopify.buy3.Storefront;

public final class ShopPaymentFieldSet implements Storefront.PaymentSettingsQueryDefinition {
  public static final ShopPaymentFieldSet instance = new ShopPaymentFieldSet();

  @Override
  public final void define(Storefront.PaymentSettingsQuery query) {
    // The shop's currency formats every price.
    query
      .currencyCode();
  }
}
