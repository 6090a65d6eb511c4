/*
 * Selects the edges of a product's variant connection and reads each through VariantEdgeSelector;
 * ProductFirstOneArg caps these at one.
 */
package app.product.query;

import com.shopify.buy3.Storefront;

public final class VariantConnectionEdgesSelector implements Storefront.ProductVariantConnectionQueryDefinition {

  public static final VariantConnectionEdgesSelector instance = new VariantConnectionEdgesSelector();

  @Override
  public final void define(Storefront.ProductVariantConnectionQuery query) {
    query
      .edges(VariantEdgeSelector.instance);
  }
}
