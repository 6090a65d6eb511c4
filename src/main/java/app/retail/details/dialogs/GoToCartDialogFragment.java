package app.retail.details.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import androidx.appcompat.app.AlertDialog;

import com.fentazo.auctions.abcauctions.R;

/**
 * Confirmation shown after a product is added to the cart.
 */
public final class GoToCartDialogFragment extends DialogFragment
    implements DialogInterface.OnShowListener {

  public AlertDialog alertDialog;

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Use the Builder class for convenient dialog construction
    AlertDialog.Builder builder =
        new AlertDialog.Builder(getActivity());

    // Set the title.
    builder.setTitle(builder.getContext().getText(R.string.item_added_to_cart));

    // Wire up the buttons and create a Dialog instance
    builder.setPositiveButton(R.string.go_to_cart, new GoToCartClickListener(this));
    builder.setNegativeButton(android.R.string.ok, null);

    alertDialog = builder.create();

    // onShow reads alertDialog, so the field must be assigned before the dialog can be shown.
    alertDialog.setOnShowListener(this);
    return alertDialog;
  }

  /**
   * Gives the positive button the theme colour and the negative one grey. getResources needs the
   * fragment to still be attached.
   */
  @Override public void onShow(DialogInterface dialog) {
    Resources resources = getResources();
    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        .setTextColor(resources.getColor(R.color.theme_color));
    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        .setTextColor(resources.getColor(R.color.grey_33));
  }
}
