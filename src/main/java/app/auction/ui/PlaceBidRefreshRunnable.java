/*
 * Runnable that redraws the bid amount list of the place-bid fragment; because it touches views,
 * it must run on the main thread.
 */
package app.auction.ui;

import com.fentazo.auctions.PlaceBidV2FragmentDefaultImpl;

public final class PlaceBidRefreshRunnable implements Runnable {
	public final PlaceBidV2FragmentDefaultImpl fragment;
	public PlaceBidRefreshRunnable(PlaceBidV2FragmentDefaultImpl fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void run() {
		this.fragment.mPlaceBidListAdapter.notifyDataSetChanged();
	}
}
