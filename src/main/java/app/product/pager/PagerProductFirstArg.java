/*
 * Writes first: 1 into a product's variants arguments, so each paged product returns only its
 * first variant and that variant's prices.
 */
package app.product.pager;

import com.shopify.buy3.Storefront;

public final class PagerProductFirstArg implements Storefront.ProductQuery.VariantsArgumentsDefinition {

  public static final PagerProductFirstArg instance = new PagerProductFirstArg();

  @Override
  public final void define(Storefront.ProductQuery.VariantsArguments args) {
    Integer first = Integer.valueOf(1);
    if (first != null) {
      args.startArgument("first");
      args.query._queryBuilder.append(first);
    }
  }
}
