/*
 * Selects a collection's products page: hasNextPage from PageInfoFieldSet, and each edge's cursor
 * and paged product fields, which together let a caller ask for a following page.
 */
package app.product.pager;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.shopify.buy3.Storefront;

public final class ProductConnectionSelector implements Storefront.ProductConnectionQueryDefinition {

  public final LoadPageInteractor interactor;

  public ProductConnectionSelector(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void define(Storefront.ProductConnectionQuery query) {
    query
      .pageInfo(PageInfoFieldSet.instance)
      .edges(new ProductEdgeCursorSelector(interactor));
  }
}
