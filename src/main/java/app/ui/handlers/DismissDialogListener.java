/*
 * Shared stateless click listener that only dismisses whichever dialog was clicked, regardless of
 * button.
 */
package app.ui.handlers;

import android.content.DialogInterface;

/**
 * a dismiss dialog click handler
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
  public static final DismissDialogListener INSTANCE = new DismissDialogListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
