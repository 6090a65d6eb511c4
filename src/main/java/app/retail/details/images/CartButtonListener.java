package app.retail.details.images;

import android.view.View;

import app.retail.checkout.CheckoutView;

/**
 * Listener for the cart action view in the menu of {@link ProductDetailsFragment}.
 */
public final class CartButtonListener implements View.OnClickListener {

  public final ProductDetailsFragment fragment;

  public CartButtonListener(ProductDetailsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Needs the fragment's activity to be a CheckoutView. The clicked view is not used.
   */
  @Override public void onClick(View view) {
    ((CheckoutView) fragment.getActivity()).hideLoading();
  }
}
