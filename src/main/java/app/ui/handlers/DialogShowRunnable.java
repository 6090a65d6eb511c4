package app.ui.handlers;

import android.app.AlertDialog;

import com.fentazo.auctions.util.MenuDrawerActivity$4;

/**
 * Show the dialog to the user
 */
public final class DialogShowRunnable implements Runnable {
  public final MenuDrawerActivity$4 receiver;
  public final AlertDialog dialog;

  public DialogShowRunnable(MenuDrawerActivity$4 receiver, AlertDialog dialog) {
    this.receiver = receiver;
    this.dialog = dialog;
  }

  @Override
  public final void run() {
    // Skipped once the activity is finishing, because its window may already be going away.
    if (!receiver.menuDrawerActivity.isFinishing()) {
      dialog.show();
    }
  }
}
