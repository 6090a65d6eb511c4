/*
 * Click listener that asks the item review fragment's listener to open group details for that
 * fragment's current lot detail.
 */
package app.auction.ui;

import android.view.View;

public final class GroupDetailsClickListener implements View.OnClickListener {
  public final ItemReviewFragment fragment;

  @Override
  public final void onClick(View view) {
    this.fragment.listener.openGroupDetails(this.fragment.lotDetail);
  }

  public GroupDetailsClickListener(ItemReviewFragment fragment) {
    this.fragment = fragment;
  }
}
