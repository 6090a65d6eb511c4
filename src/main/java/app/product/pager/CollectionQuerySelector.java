/*
 * For a collection node, selects its products with the paging and sort arguments from
 * CollectionProductsArgs, and the page info and cursor-bearing edges from
 * ProductConnectionSelector.
 */
package app.product.pager;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.shopify.buy3.Storefront;

public final class CollectionQuerySelector implements Storefront.CollectionQueryDefinition {

  public final LoadPageInteractor interactor;

  public CollectionQuerySelector(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }

  public final void define(Storefront.CollectionQuery query) {
    query
      .products(new CollectionProductsArgs(interactor), new ProductConnectionSelector(interactor));
  }
}
