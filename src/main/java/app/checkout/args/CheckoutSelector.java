package app.checkout.args;

import c.b0.a.d1;

import com.shopify.buy3.Storefront;

/**
 * Stateless shared instance, passed as the checkoutCreate selection when submitting.
 */
public final class CheckoutSelector implements d1 {

  public static final CheckoutSelector instance = new CheckoutSelector();

  @Override
  public final void a(Storefront.CheckoutCreatePayloadQuery query) {
    // The created checkout and any user errors the input caused.
    query
      .checkout(CheckoutAttributesSelector.instance)
      .userErrors(UserErrorMessageSelector.instance);
  }
}
