/*
 * For each collection edge, selects the node through CollectionQuerySelector, so the interactor's
 * filter and cursor reach the collection's products arguments.
 */
package app.product.pager;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.shopify.buy3.Storefront;

/**
 * Carries the interactor to the collection's products.
 */
public final class ProductPagerHolder implements Storefront.CollectionEdgeQueryDefinition {

  public final LoadPageInteractor interactor;

  public ProductPagerHolder(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void define(Storefront.CollectionEdgeQuery query) {
    query
      .node(new CollectionQuerySelector(interactor));
  }
}
