package app.ui.handlers;

import android.content.Context;
import android.content.DialogInterface;

import com.fentazo.auctions.util.StaticNavigationHandler;

/**
 * a click listener that moves to the about us view
 */
public final class AboutUsClickListener implements DialogInterface.OnClickListener {
  public final Context context;

  public AboutUsClickListener(Context context) {
    this.context = context;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Only navigates; closing the dialog is left to the dialog itself or the caller.
    StaticNavigationHandler.showAboutUsView(context);
  }
}
