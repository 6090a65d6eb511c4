package app.product.query;

import c.b0.a.z3;

import com.shopify.buy3.Storefront;

/**
 * Selects each variant edge's node with VariantPriceSelector's fields.
 */
public final class VariantEdgeSelector implements z3 {

  public static final VariantEdgeSelector instance = new VariantEdgeSelector();

  @Override
  public final void a(Storefront.ProductVariantEdgeQuery query) {
    query
      .node(VariantPriceSelector.instance);
  }
}
