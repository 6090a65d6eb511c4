/*
 * Keyboard action handler for a sign-in field. Either the done action or the custom sign-in action
 * id triggers the fragment's login and consumes the event.
 */
package app.auction.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fentazo.auctions.SignInFragmentDefaultImpl;
import com.fentazo.auctions.abcauctions.R;

public final class SignInEditorActionListener implements TextView.OnEditorActionListener {
  public final SignInFragmentDefaultImpl fragment;

  @Override
  public final boolean onEditorAction(TextView view, int itemId,
      KeyEvent event) {
    SignInFragmentDefaultImpl fragment = this.fragment;
    boolean handled;
    // Any other action id returns false, so the editor applies its default behaviour.
    if (itemId != fragment.getResources().getInteger(R.integer.action_sign_in) && itemId != EditorInfo.IME_ACTION_DONE) {
      handled = false;
    } else {
      fragment.login();
      handled = true;
    }
    return handled;
  }

  public SignInEditorActionListener(SignInFragmentDefaultImpl fragment) {
    this.fragment = fragment;
  }
}
