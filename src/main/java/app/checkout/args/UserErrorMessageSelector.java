package app.checkout.args;

import c.b0.a.k4;

import com.shopify.buy3.Storefront;

public final class UserErrorMessageSelector implements k4 {

  public static final UserErrorMessageSelector instance = new UserErrorMessageSelector();

  /**
   * Selects each user error's field and message.
   */
  public final void a(Storefront.UserErrorQuery query) {
    query
      .field()
      .message();
  }
}
