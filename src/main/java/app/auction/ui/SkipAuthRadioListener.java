/*
 * Radio group listener for the register-to-bid screen that toggles whether spending-range
 * authorization is skipped.
 */
package app.auction.ui;

import android.widget.RadioGroup;

import com.fentazo.auctions.abcauctions.R;

import java.util.Objects;

public final class SkipAuthRadioListener implements RadioGroup.OnCheckedChangeListener {
  public final RegisterToBidFragment fragment;

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    RegisterToBidFragment fragment = this.fragment;
    Objects.requireNonNull(fragment);
    switch(checkedId) {
      // The first option enables the range picker and keeps authorization required.
      case R.id.radioOption1:
        fragment.pickRangeView.setEnabled(true);
        fragment.spendingRange.setSkipAuthorization(false);
        break;
      // The second option skips authorization, disables the picker and resets its text to the
      // pick-range prompt. Any other id changes nothing.
      case R.id.radioOption2:
        fragment.pickRangeView.setEnabled(false);
        fragment.spendingRange.setSkipAuthorization(true);
        fragment.pickRangeView.setText(fragment.getString(R.string.pick_range));
        break;
      default:
        return;
    }
  }

  public SkipAuthRadioListener(RegisterToBidFragment fragment) {
    this.fragment = fragment;
  }
}
