package app.checkout.args;

import c.b0.a.d1;

/**
 * Stateless shared instance, passed as the checkoutCreate selection when submitting.
 */
public final class CheckoutSelector implements d1 {

  public static final CheckoutSelector instance = new CheckoutSelector();
}
