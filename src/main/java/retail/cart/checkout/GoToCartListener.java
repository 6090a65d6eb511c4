/*
 * Handles the dialog's go-to-cart button by closing the dialog and posting a GoToCartMessage on
 * the default EventBus, which leaves the navigation to its subscribers.
 */
package retail.cart.checkout;

import android.content.DialogInterface;

import com.fentazo.auctions.retail.ui.dialogs.GoToCartMessage;

import de.greenrobot.event.EventBus;

import java.util.Objects;

public final class GoToCartListener implements DialogInterface.OnClickListener {

    public final CartCheckoutDialog dialog;

    public GoToCartListener(CartCheckoutDialog cartCheckoutDialog) {
        this.dialog = cartCheckoutDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        CartCheckoutDialog cartCheckoutDialog = this.dialog;
        Objects.requireNonNull(cartCheckoutDialog);
        // Dismissing before posting means the dialog is already closing when subscribers react.
        dialogInterface.dismiss();
        EventBus.getDefault().post(new GoToCartMessage());
    }
}
