/*
 * Touch listener that, during a drag gesture, clears any error indicator on the text view that
 * currently holds focus in the fragment's activity.
 */
package app.auction.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public final class ClearErrorOnTouchListener implements View.OnTouchListener {
  public final RegistrationFormFragment fragment;

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    RegistrationFormFragment fragment = this.fragment;
    Objects.requireNonNull(fragment);
    // Only move events act here, so a tap alone leaves the error shown.
    if (event.getAction() == MotionEvent.ACTION_MOVE) {
      View currentFocus = fragment.getActivity().getCurrentFocus();
      if (currentFocus instanceof TextView) {
        TextView focusedText = (TextView) currentFocus;
        if (focusedText.getError() != null) {
          focusedText.setError(null);
        }
      }
    }
    // Returning false leaves the event unconsumed, so the touched view still handles it normally.
    return false;
  }

  public ClearErrorOnTouchListener(RegistrationFormFragment fragment) {
    this.fragment = fragment;
  }
}
