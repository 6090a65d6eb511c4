/*
 * Selects the fields for each product in a page: title, description, one image through
 * PagedProductFirstArg, and one variant's prices through PagerProductFirstArg and the variant edge
 * selectors.
 */
package app.product.pager;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.shopify.buy3.Storefront;

public final class PagedProductSelector implements Storefront.ProductQueryDefinition {
  public final LoadPageInteractor interactor;

  public PagedProductSelector(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void define(Storefront.ProductQuery query) {
    query
      .title()
      .description()
      .images(PagedProductFirstArg.instance, PagedImageEdgesSelector.instance)
      .variants(PagerProductFirstArg.instance, PagedVariantEdgesSelector.instance);
  }
}
