/*
 * Writes first: 20 into a product's images arguments, so a single-product query returns up to 20
 * images rather than one.
 */
package app.product.query;

import com.shopify.buy3.Storefront;

public final class ProductFirst20Arg implements Storefront.ProductQuery.ImagesArgumentsDefinition {

  public static final ProductFirst20Arg instance = new ProductFirst20Arg();

  @Override
  public final void define(Storefront.ProductQuery.ImagesArguments args) {
    Integer first = Integer.valueOf(20);
    if (first != null) {
      args.startArgument("first");
      args.query._queryBuilder.append(first);
    }
  }
}
