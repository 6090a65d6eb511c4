/*
 * Dialog show listener that deletes the stored "push_message" preference as soon as the dialog
 * appears on screen.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.fentazo.auctions.util.SharedPreferencesHelper;

/**
 * Clear a stored push message
 */
public final class PushMessageClearer implements DialogInterface.OnShowListener {
  public final SharedPreferencesHelper preferences;

  public PushMessageClearer(SharedPreferencesHelper preferences) {
    this.preferences = preferences;
  }

  @Override
  public final void onShow(DialogInterface dialog) {
    preferences.remove("push_message");
  }
}
