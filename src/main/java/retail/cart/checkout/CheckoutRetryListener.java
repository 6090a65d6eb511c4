/*
 * Handles the dialog's checkout button: it shows the loader and disables all three buttons so the
 * request cannot be sent twice, then submits the checkout; the dialog's EventBus handlers enable
 * them again.
 */
package retail.cart.checkout;

import android.view.View;

public final class CheckoutRetryListener implements View.OnClickListener {

    public final CartCheckoutDialog dialog;

    public CheckoutRetryListener(CartCheckoutDialog cartCheckoutDialog) {
        this.dialog = cartCheckoutDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CartCheckoutDialog cartCheckoutDialog = this.dialog;
        cartCheckoutDialog.loader.setVisibility(View.VISIBLE);
        cartCheckoutDialog.checkoutButton.setEnabled(false);
        cartCheckoutDialog.retryButton.setEnabled(false);
        cartCheckoutDialog.closeButton.setEnabled(false);
        cartCheckoutDialog.cart.submitCheckout();
    }
}
