/*
 * Shows a dialog only if its owning activity is not finishing at the moment the runnable runs.
 */
package app.ui.handlers;

import android.app.AlertDialog;

import com.fentazo.auctions.util.MenuDrawerActivity;

/**
 * Show the dialog to the user
 */
public final class DialogShowRunnable implements Runnable {
  public final MenuDrawerActivity menuDrawerActivity;
  public final AlertDialog dialog;

  public DialogShowRunnable(MenuDrawerActivity menuDrawerActivity, AlertDialog dialog) {
    this.menuDrawerActivity = menuDrawerActivity;
    this.dialog = dialog;
  }

  @Override
  public final void run() {
    // Checked at run time, not construction, because the activity may start finishing between
    // scheduling and running.
    if (!menuDrawerActivity.isFinishing()) {
      dialog.show();
    }
  }
}
