package app.product.pager;

import c.b0.a.t3;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.shopify.buy3.Storefront;

public final class ProductConnectionSelector implements t3 {

  public final LoadPageInteractor interactor;

  public ProductConnectionSelector(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void a(Storefront.ProductConnectionQuery query) {
    // pageInfo tells whether another page exists; each edge contributes its cursor and product
    // fields.
    query
      .pageInfo(PageInfoFieldSet.instance)
      .edges(new ProductEdgeCursorSelector(interactor));
  }
}
