/*
 * For the shop-wide product search, selects whether another page follows and each product edge
 * with its cursor and paged product fields, through ProductEdgeSelector.
 */
package app.product.pager;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.shopify.buy3.Storefront;

public final class PagedProductConnectionSelector implements Storefront.ProductConnectionQueryDefinition {

  public final LoadPageInteractor interactor;

  public PagedProductConnectionSelector(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void define(Storefront.ProductConnectionQuery query) {
    query
      .pageInfo(PageInfoFieldSet.instance)
      .edges(new ProductEdgeSelector(interactor));
  }
}
