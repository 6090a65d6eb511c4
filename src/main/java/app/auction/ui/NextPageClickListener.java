/*
 * Click listener for the default sell-process intro's next button. Each click calls goToNextPage,
 * which dismisses the dialog before moving on.
 */
package app.auction.ui;

import android.view.View;

public final class NextPageClickListener implements View.OnClickListener {
  public final SellProcessIntroFragmentDefault fragment;

  @Override
  public final void onClick(View view) {
    this.fragment.goToNextPage();
  }

  public NextPageClickListener(SellProcessIntroFragmentDefault fragment) {
    this.fragment = fragment;
  }
}
