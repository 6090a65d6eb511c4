/*
 * Roots the search path of the product pager in the shop query: shop-wide products with
 * ShopProductsSearchArgs, then page info and edges from PagedProductConnectionSelector.
 */
package app.product.pager;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.shopify.buy3.Storefront;

public final class ShopProductsSelector implements Storefront.ShopQueryDefinition {

  public final LoadPageInteractor interactor;

  public ShopProductsSelector(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void define(Storefront.ShopQuery query) {
    query
      .products(new ShopProductsSearchArgs(interactor), new PagedProductConnectionSelector(interactor));
  }
}
