/*
 * Asks for each user error's field path and message text; CheckoutSelector nests it under the
 * checkout-create payload.
 */
package app.checkout.args;

import com.shopify.buy3.Storefront;

public final class UserErrorMessageSelector implements Storefront.UserErrorQueryDefinition {

  public static final UserErrorMessageSelector instance = new UserErrorMessageSelector();

  public final void define(Storefront.UserErrorQuery query) {
    query
      .field()
      .message();
  }
}
