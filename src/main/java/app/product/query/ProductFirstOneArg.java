/*
 * Writes first: 1 into a product's variants arguments, so only the first variant's availability
 * and prices come back for a product.
 */
package app.product.query;

import com.shopify.buy3.Storefront;

public final class ProductFirstOneArg implements Storefront.ProductQuery.VariantsArgumentsDefinition {

  public static final ProductFirstOneArg instance = new ProductFirstOneArg();

  @Override
  public final void define(Storefront.ProductQuery.VariantsArguments args) {
    Integer first = Integer.valueOf(1);
    if (first != null) {
      args.startArgument("first");
      args.query._queryBuilder.append(first);
    }
  }
}
