package app.product.pager;

import c.b0.a.x1;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;

/**
 * Carries the interactor; it declares no selection methods of its own.
 */
public final class ProductPagerHolder implements x1 {

  public final LoadPageInteractor interactor;

  public ProductPagerHolder(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }
}
