package app.product.pager;

import c.b0.a.w1;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.shopify.buy3.Storefront;

/**
 * Carries the interactor for the collection selection.
 */
public final class CollectionHolder implements w1 {

  public final LoadPageInteractor interactor;

  public CollectionHolder(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void a(Storefront.CollectionConnectionQuery query) {
    query
      .edges(new ProductPagerHolder(interactor));
  }
}
