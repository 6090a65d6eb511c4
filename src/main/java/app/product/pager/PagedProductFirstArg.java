package app.product.pager;

import com.shopify.buy3.Storefront;

public final class PagedProductFirstArg implements Storefront.ProductQuery.d_2 {

  public static final PagedProductFirstArg instance = new PagedProductFirstArg();

  @Override
  public final void a(Storefront.ProductQuery.c_2 args) {
    // Only the first image of each product is requested.
    Integer first = Integer.valueOf(1);
    if (first != null) {
      args.a("first");
      args.this$0._queryBuilder.append(first);
    }
  }
}
