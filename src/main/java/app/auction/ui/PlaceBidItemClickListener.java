/*
 * Item click handler for the bid amount list. It records the tapped position on the fragment and
 * on the adapter, then redraws the list so the new row shows as selected.
 */
package app.auction.ui;

import android.view.View;
import android.widget.AdapterView;

import app.adapter.BidAmountAdapter;

import com.fentazo.auctions.PlaceBidV2FragmentDefaultImpl;

public final class PlaceBidItemClickListener implements AdapterView.OnItemClickListener {
	public final PlaceBidV2FragmentDefaultImpl fragment;
	public PlaceBidItemClickListener(PlaceBidV2FragmentDefaultImpl fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		PlaceBidV2FragmentDefaultImpl fragment = this.fragment;
		// Both the fragment and the adapter hold the position, so they agree on the chosen amount.
		fragment.mSelectedPosition = position;
		BidAmountAdapter adapter = fragment.mPlaceBidListAdapter;
		adapter.selectedPosition = position;
		adapter.notifyDataSetChanged();
	}
}
