package app.product.pager;

import c.b0.a.x1;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.shopify.buy3.Storefront;

/**
 * Carries the interactor to the collection's products.
 */
public final class ProductPagerHolder implements x1 {

  public final LoadPageInteractor interactor;

  public ProductPagerHolder(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void a(Storefront.CollectionEdgeQuery query) {
    query
      .node(new CollectionQuerySelector(interactor));
  }
}
