package app.checkout.args;

import com.shopify.buy3.Storefront;

/**
 * Stateless shared instance, passed as the checkoutCreate selection when submitting.
 */
public final class CheckoutSelector implements Storefront.CheckoutCreatePayloadQueryDefinition {

  public static final CheckoutSelector instance = new CheckoutSelector();

  @Override
  public final void define(Storefront.CheckoutCreatePayloadQuery query) {
    // The created checkout and any user errors the input caused.
    query
      .checkout(CheckoutAttributesSelector.instance)
      .userErrors(UserErrorMessageSelector.instance);
  }
}
