/*
 * Writes the arguments for the shop-wide products field: a page of 15, the interactor's
 * collectionId as the search query string when it is not null, and an after cursor when one is
 * non-empty. Unlike the collection path, it sends no sort key or direction.
 */
package app.product.pager;

import android.text.TextUtils;

import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.Query;

public final class ShopProductsSearchArgs implements Storefront.ShopQuery.ProductsArgumentsDefinition {

  public final LoadPageInteractor interactor;

  public ShopProductsSearchArgs(LoadPageInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void define(Storefront.ShopQuery.ProductsArguments args) {
    Integer first = Integer.valueOf(15);
    if (first != null) {
      args.startArgument("first");
      args.query._queryBuilder.append(first);
    }

    String collectionId = interactor.collectionId;
    if (collectionId != null) {
      args.startArgument("query");
      // Quoted and escaped by appendQuotedString, so any quotes in the id stay inside the string
      // literal.
      Query.appendQuotedString(args.query._queryBuilder, collectionId);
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
