package app.checkout.args;

import c.b0.a.t1;

/**
 * Stateless shared instance; it holds no fields, so one instance serves every query.
 */
public final class CheckoutAttributesSelector implements t1 {

  public static final CheckoutAttributesSelector instance = new CheckoutAttributesSelector();
}
