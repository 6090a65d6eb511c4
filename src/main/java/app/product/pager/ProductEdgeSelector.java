package app.product.pager;

import c.b0.a.u3;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.shopify.buy3.Storefront;

public final class ProductEdgeSelector implements u3 {

  public final LoadPageInteractor interactor;

  public ProductEdgeSelector(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void a(Storefront.ProductEdgeQuery query) {
    // The edge cursor is selected so a later request can continue after the last loaded product.
    query
      .cursor()
      .node(new PagedProductSelector(interactor));
  }
}
