package app.retail.details.dialogs;

import android.content.DialogInterface;

import com.fentazo.auctions.retail.ui.dialogs.GoToCartMessage;

import de.greenrobot.event.EventBus;

/**
 * Listener set for the "Go to cart" button, launches the Go to cart page.
 */
public final class GoToCartClickListener implements DialogInterface.OnClickListener {

  public final GoToCartDialogFragment fragment;

  public GoToCartClickListener(GoToCartDialogFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Dismisses before posting GoToCartMessage, and whichever subscriber gets the message handles
   * the navigation. The fragment field is not used here.
   */
  @Override public void onClick(DialogInterface dialog, int which) {
    // Go to cart, from Product details!
    dialog.dismiss();
    EventBus.getDefault().post(new GoToCartMessage());
  }
}
