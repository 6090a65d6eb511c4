/*
 * Writes the arguments of a collection's products field from the interactor: a page size, a sort
 * key and direction taken from its filter, and an after cursor when one is held. Each argument is
 * opened with startArgument and its value is appended straight into the shared query builder, so
 * the order of these steps is the order in the GraphQL text.
 */
package app.product.pager;

import android.text.TextUtils;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.fentazo.auctions.util.Checks;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.Query;

public final class CollectionProductsArgs implements Storefront.CollectionQuery.ProductsArgumentsDefinition {

  public final LoadPageInteractor interactor;

  public CollectionProductsArgs(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void define(Storefront.CollectionQuery.ProductsArguments args) {
    // Each page asks for at most 15 products.
    Integer first = Integer.valueOf(15);
    if (first != null) {
      args.startArgument("first");
      args.query._queryBuilder.append(first);
    }

    // The choice goes by enum position, so reordering the filter type's constants changes the
    // sort, and a third constant falls to null.
    Storefront.ProductCollectionSortKeys sortKey;

    // First filter type sorts by title, the second by price.
    switch (interactor.filter.type.ordinal()) {
      case 0: {
        sortKey = Storefront.ProductCollectionSortKeys.TITLE;
        break;
      }

      case 1: {
        sortKey = Storefront.ProductCollectionSortKeys.PRICE;
        break;
      }

      default: {
        sortKey = null;
        break;
      }
    }

    Checks.checkNonNull(sortKey);
    if (sortKey != null) {
      args.startArgument("sortKey");
      // Appended without quotes, the form GraphQL takes for enum values.
      args.query._queryBuilder.append(sortKey.toString());
    }

    Boolean reverse;

    // First ordering is ascending, the second descending.
    switch (interactor.filter.ordering.ordinal()) {

      case 0: {
        reverse = Boolean.FALSE;
        break;
      }
      case 1: {
        reverse = Boolean.TRUE;
        break;
      }


      default: {
        reverse = null;
        break;
      }
    }

    Checks.checkNonNull(reverse);
    reverse = reverse.booleanValue();
    if (reverse != null) {
      args.startArgument("reverse");
      args.query._queryBuilder.append(reverse);
    }

    if (!TextUtils.isEmpty(interactor.cursor)) {
      String after = interactor.cursor;
      if (after != null) {
        args.startArgument("after");
        Query.appendQuotedString(args.query._queryBuilder, after);
      }
    }
  }
}
