/*
 * Selects a collection product edge's cursor, the value an after argument takes to continue past
 * it, and the node's fields through a new PagedProductSelector.
 */
package app.product.pager;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.shopify.buy3.Storefront;

public final class ProductEdgeCursorSelector implements Storefront.ProductEdgeQueryDefinition {

  public final LoadPageInteractor interactor;

  public ProductEdgeCursorSelector(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void define(Storefront.ProductEdgeQuery query) {
    query
      .cursor()
      .node(new PagedProductSelector(interactor));
  }
}
