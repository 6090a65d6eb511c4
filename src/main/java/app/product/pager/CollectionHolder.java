/*
 * Passes the interactor from the shop's collections connection into each collection edge, where
 * ProductPagerHolder carries it on to the collection's products and their paging arguments.
 */
package app.product.pager;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.shopify.buy3.Storefront;

/**
 * Carries the interactor for the collection selection.
 */
public final class CollectionHolder implements Storefront.CollectionConnectionQueryDefinition {

  public final LoadPageInteractor interactor;

  public CollectionHolder(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void define(Storefront.CollectionConnectionQuery query) {
    query
      .edges(new ProductPagerHolder(interactor));
  }
}
