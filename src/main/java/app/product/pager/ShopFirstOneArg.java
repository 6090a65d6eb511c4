/*
 * Writes first: 1 into the shop's collections arguments, so only the shop's first collection is
 * selected and paged through.
 */
package app.product.pager;

import com.shopify.buy3.Storefront;

public final class ShopFirstOneArg implements Storefront.ShopQuery.CollectionsArgumentsDefinition {

  public static final ShopFirstOneArg instance = new ShopFirstOneArg();

  @Override
  public final void define(Storefront.ShopQuery.CollectionsArguments args) {
    Integer first = Integer.valueOf(1);
    if (first != null) {
      args.startArgument("first");
      args.query._queryBuilder.append(first);
    }
  }
}
