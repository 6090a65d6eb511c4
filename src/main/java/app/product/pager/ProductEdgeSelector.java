/*
 * Selects a search result edge's cursor and its product node through PagedProductSelector, the
 * same selection ProductEdgeCursorSelector makes on the collection path.
 */
package app.product.pager;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.shopify.buy3.Storefront;

public final class ProductEdgeSelector implements Storefront.ProductEdgeQueryDefinition {

  public final LoadPageInteractor interactor;

  public ProductEdgeSelector(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void define(Storefront.ProductEdgeQuery query) {
    query
      .cursor()
      .node(new PagedProductSelector(interactor));
  }
}
