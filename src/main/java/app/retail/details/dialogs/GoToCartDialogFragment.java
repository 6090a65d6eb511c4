package app.retail.details.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import b.b.a.f_2;

import com.fentazo.auctions.abcauctions.R;

/**
 * Confirmation shown after a product is added to the cart.
 */
public final class GoToCartDialogFragment extends DialogFragment
    implements DialogInterface.OnShowListener {

  public f_2 alertDialog;

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Use the Builder class for convenient dialog construction
    f_2.a_2 builder =
        new f_2.a_2(getActivity());

    // Set the title.
    builder.a.f = builder.a.a.getText(R.string.item_added_to_cart);

    // Wire up the buttons and create a Dialog instance
    builder.d(R.string.go_to_cart, new GoToCartClickListener(this));
    builder.b(android.R.string.ok, null);

    alertDialog = builder.a();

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
    alertDialog.c(DialogInterface.BUTTON_POSITIVE)
        .setTextColor(resources.getColor(R.color.theme_color));
    alertDialog.c(DialogInterface.BUTTON_NEGATIVE)
        .setTextColor(resources.getColor(R.color.grey_33));
  }
}
