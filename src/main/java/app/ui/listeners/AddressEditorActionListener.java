/*
 * Editor action listener that passes each IME action to the AddressView and always tells the
 * TextView that the action was consumed.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.fentazo.auctions.ui.widget.AddressView;

/**
 * Forwards editor actions to the AddressView and reports them as handled
 */
public final class AddressEditorActionListener implements TextView.OnEditorActionListener {
  public final AddressView addressView;

  public AddressEditorActionListener(AddressView addressView) {
    this.addressView = addressView;
  }

  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    this.addressView.onEditorAction(view, actionId, event);
    // Returning true stops the TextView's default action handling, so the AddressView's handling
    // is the only one that runs.
    return true;
  }
}
