/*
 * Shows the cart's items in a dialog that the user cannot cancel, and runs a checkout request from
 * it. onAttach takes the cart and price formatter from the application's shop, and onCreateDialog
 * builds the item list and three buttons. onShow picks up the buttons once they exist and wires
 * the retry handler. While the dialog is started it listens on the default EventBus:
 * CheckoutRetryListener locks the buttons and shows the loader before submitting, and the failure
 * or success message unlocks them, with success also closing the dialog.
 */
package retail.cart.checkout;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.shop.init.ShopInitializer;
import app.checkout.CheckoutCreator;
import shop.cart.ui.PriceFormatter;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.DialogCartBinding;
import com.fentazo.auctions.retail.shop.cart.load_checkout_url.LoadCheckoutFailedMessage;
import com.fentazo.auctions.retail.shop.cart.load_checkout_url.LoadCheckoutSuccessfulMessage;
import com.fentazo.auctions.retail.ui.dialogs.my_cart.DialogMyCartAdapter;
import com.fentazo.auctions.util.BaseActivity;

import de.greenrobot.event.EventBus;

public class CartCheckoutDialog extends DialogFragment implements DialogInterface.OnShowListener {

    public Button checkoutButton;

    public Button closeButton;
    /**
     * Set in onAttach, and read for the title count, the listed items and the submit call in
     * CheckoutRetryListener.
     */
    public CheckoutCreator cart;

    public AlertDialog dialog;

    public Button retryButton;
    public PriceFormatter presenter;

    public RecyclerView cartList = null;

    public ProgressBar loader = null;

    public CartCheckoutDialog() {
        // Back presses and outside touches do not close the dialog, so it ends only through its
        // buttons or a successful checkout.
        setCancelable(false);
    }

    /**
     * Failure only undoes the locked state set by CheckoutRetryListener, leaving the dialog open
     * so the user can try again or close it.
     */
    public void onEventMainThread(LoadCheckoutFailedMessage loadCheckoutFailedMessage) {
        this.loader.setVisibility(View.GONE);
        this.checkoutButton.setEnabled(true);
        this.retryButton.setEnabled(true);
        this.closeButton.setEnabled(true);
    }

    public void onEventMainThread(LoadCheckoutSuccessfulMessage loadCheckoutUrlSuccessfulMessage) {
        this.loader.setVisibility(View.GONE);
        this.checkoutButton.setEnabled(true);
        this.retryButton.setEnabled(true);
        this.closeButton.setEnabled(true);
        dismiss();
    }

    @Override // android.content.DialogInterface.OnShowListener
    public void onShow(DialogInterface dialogInterface) {
        // AlertDialog buttons exist only once the dialog is shown, so they are fetched here and
        // not in onCreateDialog. The positive button, labelled go to cart, is the one kept as
        // checkoutButton.
        Button positiveButton = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        this.checkoutButton = positiveButton;
        positiveButton.setTextColor(getResources().getColor(R.color.theme_color));
        Button neutralButton = this.dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        this.closeButton = neutralButton;
        neutralButton.setTextColor(getResources().getColor(R.color.grey_99));
        Button negativeButton = this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        this.retryButton = negativeButton;
        negativeButton.setTextColor(getResources().getColor(R.color.grey_33));
        // Setting the button's own click listener replaces the handler that would dismiss the
        // dialog, so it stays open while the request runs; the builder added this
        // checkout-labelled button with a null listener.
        this.retryButton.setOnClickListener(new CheckoutRetryListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host activity to be a BaseActivity; this runs before onCreateDialog, which
        // needs cart and presenter.
        ShopInitializer shop = ((BaseActivity) getActivity()).getBaseApplication().getShop();
        this.cart = shop.loader;
        this.presenter = shop.getShop();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        DialogCartBinding dialogCartBinding = (DialogCartBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_cart, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // With three items in the cart, the my_cart_number_of_items string is formatted with 3.
        builder.setTitle(getString(R.string.my_cart_number_of_items, Integer.valueOf(this.cart.cartItemCount())));
        builder.setView(dialogCartBinding.getRoot());
        builder.setNegativeButton(R.string.checkout, null);
        builder.setPositiveButton(R.string.go_to_cart, new GoToCartListener(this));
        builder.setNeutralButton(R.string.btnClose, null);
        this.dialog = builder.create();
        this.dialog.setOnShowListener(this);
        this.cartList = dialogCartBinding.dialogCartList;
        DialogMyCartAdapter adapter = new DialogMyCartAdapter(this.presenter, this.cart.cartItems);
        this.cartList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Orientation 1 is vertical, so a divider is drawn between rows.
        this.cartList.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        this.cartList.setAdapter(adapter);
        this.loader = dialogCartBinding.loader;
        return this.dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The handlers above receive events only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
