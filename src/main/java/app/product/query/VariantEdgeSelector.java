/*
 * For each variant edge, selects the node through VariantPriceSelector, which asks for
 * availability and both prices.
 */
package app.product.query;

import com.shopify.buy3.Storefront;

public final class VariantEdgeSelector implements Storefront.ProductVariantEdgeQueryDefinition {

  public static final VariantEdgeSelector instance = new VariantEdgeSelector();

  @Override
  public final void define(Storefront.ProductVariantEdgeQuery query) {
    query
      .node(VariantPriceSelector.instance);
  }
}
