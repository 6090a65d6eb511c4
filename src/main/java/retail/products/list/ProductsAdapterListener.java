/*
 * Stands as RetailProductsFragment's product-click callback for its adapter, holding only a
 * reference to that fragment.
 */
package retail.products.list;

import com.fentazo.auctions.retail.ui.retail_products.RetailProductsAdapter;

public final class ProductsAdapterListener implements RetailProductsAdapter.OnProductClickListener {

    public final RetailProductsFragment fragment;

    public ProductsAdapterListener(RetailProductsFragment retailProductsFragment) {
        this.fragment = retailProductsFragment;
    }
}
