package app.product.query;

import c.b0.a.y3;

import com.shopify.buy3.Storefront;

/**
 * Walks the variant connection's edges; each edge's node selection comes from VariantEdgeSelector.
 */
public final class VariantConnectionEdgesSelector implements y3 {

  public static final VariantConnectionEdgesSelector instance = new VariantConnectionEdgesSelector();

  @Override
  public final void a(Storefront.ProductVariantConnectionQuery query) {
    query
      .edges(VariantEdgeSelector.instance);
  }
}
