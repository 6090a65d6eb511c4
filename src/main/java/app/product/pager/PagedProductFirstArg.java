/*
 * Writes first: 1 into a product's images arguments, so each product in a page brings back only
 * its first image.
 */
package app.product.pager;

import com.shopify.buy3.Storefront;

public final class PagedProductFirstArg implements Storefront.ProductQuery.ImagesArgumentsDefinition {

  public static final PagedProductFirstArg instance = new PagedProductFirstArg();

  @Override
  public final void define(Storefront.ProductQuery.ImagesArguments args) {
    Integer first = Integer.valueOf(1);
    if (first != null) {
      args.startArgument("first");
      args.query._queryBuilder.append(first);
    }
  }
}
