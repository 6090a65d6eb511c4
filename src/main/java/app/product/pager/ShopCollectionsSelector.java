/*
 * Roots the collection path of the product pager in the shop query: one collection, then its
 * edges, products, page info and product fields, all carrying this interactor.
 */
package app.product.pager;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.shopify.buy3.Storefront;

/**
 * Selects the shop's first collection.
 */
public final class ShopCollectionsSelector implements Storefront.ShopQueryDefinition {

  public final LoadPageInteractor interactor;

  public ShopCollectionsSelector(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void define(Storefront.ShopQuery query) {
    query
      .collections(ShopFirstOneArg.instance, new CollectionHolder(interactor));
  }
}
