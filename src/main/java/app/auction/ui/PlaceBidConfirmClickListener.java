/*
 * Dialog button handler that places the bid by calling placeBid on the fragment it was built with;
 * the index of the pressed button is ignored.
 */
package app.auction.ui;

import android.content.DialogInterface;

import com.fentazo.auctions.PlaceBidV2FragmentDefaultImpl;

public final class PlaceBidConfirmClickListener implements DialogInterface.OnClickListener {
	public final PlaceBidV2FragmentDefaultImpl fragment;
	public PlaceBidConfirmClickListener(PlaceBidV2FragmentDefaultImpl fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		this.fragment.placeBid();
	}
}
