package app.product.pager;

import c.b0.a.w1;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;

/**
 * Carries the interactor for the collection selection; it declares no methods itself.
 */
public final class CollectionHolder implements w1 {

  public final LoadPageInteractor interactor;

  public CollectionHolder(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }
}
