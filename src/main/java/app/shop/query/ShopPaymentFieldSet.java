package app.shop.query;

import c.b0.a.s3;

/**
 * Stateless shared instance passed to the shop's paymentSettings selection.
 */
public final class ShopPaymentFieldSet implements s3 {
  public static final ShopPaymentFieldSet instance = new ShopPaymentFieldSet();
}
