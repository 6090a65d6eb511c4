/*
 * Dialog button handler for the bid fragment. For any button, since `which` is ignored, it shows
 * the list progress bar and asks the user controller to refresh user details.
 */
package app.auction.ui;

import android.content.DialogInterface;

import com.fentazo.auctions.PlaceBidV2FragmentDefaultImpl;

public final class PlaceBidDialogListener implements DialogInterface.OnClickListener {
  public final PlaceBidV2FragmentDefaultImpl fragment;
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    this.fragment.showListProgressBar(true);
    this.fragment.getUserController().refreshUserDetails();
  }

  public PlaceBidDialogListener(PlaceBidV2FragmentDefaultImpl fragment) {
    this.fragment = fragment;
  }
}
