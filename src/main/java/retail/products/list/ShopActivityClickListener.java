/*
 * Handles taps on the cart icon in the toolbar by calling hideLoading on the host activity, which
 * must implement CheckoutView or the cast throws.
 */
package retail.products.list;

import android.view.View;

import app.retail.checkout.CheckoutView;

public final class ShopActivityClickListener implements View.OnClickListener {

    public final RetailProductsFragment fragment;

    public ShopActivityClickListener(RetailProductsFragment retailProductsFragment) {
        this.fragment = retailProductsFragment;
    }

    @Override
    public final void onClick(View view) {
        ((CheckoutView) this.fragment.getActivity()).hideLoading();
    }
}
