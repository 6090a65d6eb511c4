package app.checkout.args;

import com.shopify.buy3.Storefront;

/**
 * Stateless shared instance; it holds no fields, so one instance serves every query.
 */
public final class CheckoutAttributesSelector implements Storefront.CheckoutQueryDefinition {

  public static final CheckoutAttributesSelector instance = new CheckoutAttributesSelector();

  @Override
  public final void define(Storefront.CheckoutQuery query) {
    // The page the checkout is completed on; the id comes with every checkout.
    query
      .webUrl();
  }
}
