/*
 * Dialog click listener that opens the system date and time settings screen and then closes the
 * dialog.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.fentazo.auctions.util.BaseActivity;

/**
 * Opens the date settings
 */
public final class OpenDateSettingsListener implements DialogInterface.OnClickListener {
  public final BaseActivity activity;

  public OpenDateSettingsListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The dialog is dismissed after the settings activity is started, so it is not left open
    // behind that screen.
    activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
    dialog.dismiss();
  }
}
