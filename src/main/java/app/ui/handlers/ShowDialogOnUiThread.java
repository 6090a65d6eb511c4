package app.ui.handlers;

import android.app.AlertDialog;

import com.fentazo.auctions.util.MenuDrawerActivity$4;

/**
 * Request that a dialog should be displayed on the UI thread
 */
public final class ShowDialogOnUiThread implements Runnable {
  public final MenuDrawerActivity$4 receiver;
  public final AlertDialog dialog;

  public ShowDialogOnUiThread(MenuDrawerActivity$4 receiver, AlertDialog dialog) {
    this.receiver = receiver;
    this.dialog = dialog;
  }

  @Override
  public final void run() {
    // Hands the show over to the activity's UI thread, so this may run on any thread.
    receiver.menuDrawerActivity.runOnUiThread(new DialogShowRunnable(receiver, dialog));
  }
}
