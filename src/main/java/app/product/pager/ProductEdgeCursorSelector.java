package app.product.pager;

import c.b0.a.u3;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.shopify.buy3.Storefront;

public final class ProductEdgeCursorSelector implements u3 {

  public final LoadPageInteractor interactor;

  public ProductEdgeCursorSelector(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void a(Storefront.ProductEdgeQuery query) {
    // The cursor lets the next page request continue from this edge; the node loads the product
    // fields.
    query
      .cursor()
      .node(new PagedProductSelector(interactor));
  }
}
