package app.shop.query;

import c.b0.a.f4;

import com.shopify.buy3.Storefront;

public final class ShopPaymentSettingsSelector implements f4 {

  public static final ShopPaymentSettingsSelector instance = new ShopPaymentSettingsSelector();

  @Override
  public final void a(Storefront.ShopQuery query) {
    // Loads only the shop's payment settings, with fields from ShopPaymentFieldSet.
    query
      .paymentSettings(ShopPaymentFieldSet.instance);
  }
}
