/*
 * Runnable that can run on any thread and asks the activity to show the dialog on its UI thread.
 */
package app.ui.handlers;

import android.app.AlertDialog;

import com.fentazo.auctions.util.MenuDrawerActivity;

/**
 * Request that a dialog should be displayed on the UI thread
 */
public final class ShowDialogOnUiThread implements Runnable {
  public final MenuDrawerActivity menuDrawerActivity;
  public final AlertDialog dialog;

  public ShowDialogOnUiThread(MenuDrawerActivity menuDrawerActivity, AlertDialog dialog) {
    this.menuDrawerActivity = menuDrawerActivity;
    this.dialog = dialog;
  }

  @Override
  public final void run() {
    // The show is wrapped in DialogShowRunnable, which checks that the activity is not finishing
    // when the show actually happens.
    menuDrawerActivity.runOnUiThread(new DialogShowRunnable(menuDrawerActivity, dialog));
  }
}
