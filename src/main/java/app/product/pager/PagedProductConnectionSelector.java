package app.product.pager;

import c.b0.a.t3;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.shopify.buy3.Storefront;

public final class PagedProductConnectionSelector implements t3 {

  public final LoadPageInteractor interactor;

  public PagedProductConnectionSelector(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void a(Storefront.ProductConnectionQuery query) {
    // Used for the shop-wide product search; pageInfo reports further pages, and edge cursors feed
    // the after argument.
    query
      .pageInfo(PageInfoFieldSet.instance)
      .edges(new ProductEdgeSelector(interactor));
  }
}
