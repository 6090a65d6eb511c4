package app.product.pager;

import c.b0.a.f4;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.shopify.buy3.Storefront;

public final class ShopProductsSelector implements f4 {

  public final LoadPageInteractor interactor;

  public ShopProductsSelector(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void a(Storefront.ShopQuery query) {
    // Searches the shop's products 15 at a time, using the interactor's collectionId as query
    // text.
    query
      .products(new ShopProductsSearchArgs(interactor), new PagedProductConnectionSelector(interactor));
  }
}
