package app.retail.shop.query;

import app.product.query.ProductFieldsSelector;

import com.shopify.buy3.Storefront;

/**
 * Selects a node as a product, with the fields ProductFieldsSelector loads for its details page.
 */
public final class ProductNodeQuery implements Storefront.NodeQueryDefinition {

    public static final ProductNodeQuery INSTANCE = new ProductNodeQuery();

    @Override
    public void define(Storefront.NodeQuery query) {
        query.onProduct(ProductFieldsSelector.instance);
    }
}
