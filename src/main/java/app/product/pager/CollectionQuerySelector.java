package app.product.pager;

import c.b0.a.y1;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.shopify.buy3.Storefront;

public final class CollectionQuerySelector implements y1 {

  public final LoadPageInteractor interactor;

  public CollectionQuerySelector(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }

  public final void a(Storefront.CollectionQuery query) {
    // Arguments and selection both read the same interactor, so its filter and cursor at build
    // time shape the request.
    query
      .products(new CollectionProductsArgs(interactor), new ProductConnectionSelector(interactor));
  }
}
