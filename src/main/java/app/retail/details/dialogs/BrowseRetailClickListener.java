/*
 * Dismisses the dialog whose button was clicked, then posts a BrowseRetailMessage on the default
 * EventBus so that whichever subscriber handles it reacts once the dialog is gone.
 */
package app.retail.details.dialogs;

import android.content.DialogInterface;

import com.fentazo.auctions.retail.ui.dialogs.DialogEmptyCart;

import de.greenrobot.event.EventBus;

/**
 * Listener to get called when user clicks Browse store button.
 */
public final class BrowseRetailClickListener implements DialogInterface.OnClickListener {
  public final DialogEmptyCart dialog;

  public BrowseRetailClickListener(DialogEmptyCart dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    EventBus.getDefault().post(new DialogEmptyCart.BrowseRetailMessage());
  }
}
