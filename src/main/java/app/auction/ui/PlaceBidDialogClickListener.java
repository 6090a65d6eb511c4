/*
 * Dialog button handler for the place-bid screen. It tells the host callbacks to dismiss, then
 * shows the progress bar and disables the bid button.
 */
package app.auction.ui;

import android.content.DialogInterface;
import android.view.View;

import com.fentazo.auctions.PlaceBidV2FragmentDefaultImpl;

public final class PlaceBidDialogClickListener implements DialogInterface.OnClickListener {
	public final PlaceBidV2FragmentDefaultImpl fragment;
	public PlaceBidDialogClickListener(PlaceBidV2FragmentDefaultImpl fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		PlaceBidV2FragmentDefaultImpl fragment = this.fragment;

		// With no callbacks attached the tap does nothing, and the bid button stays enabled.
		if (fragment.mCallbacks != null) {
			fragment.mCallbacks.onDismiss();

			fragment.mProgressBar.setVisibility(View.VISIBLE);
			fragment.mPlaceBidButton.setEnabled(false);
		}
	}
}
