/*
 * Keeps the shopping cart fragment it was built with and acts as the cart adapter's remove-click
 * listener.
 */
package app.retail.checkout.cart;

import com.fentazo.auctions.retail.ui.cart.RetailShoppingCartListAdapter;

public final class CartItemListener implements RetailShoppingCartListAdapter.OnRemoveClickListener {
    public final ShoppingCartFragment fragment;

    public CartItemListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }
}
