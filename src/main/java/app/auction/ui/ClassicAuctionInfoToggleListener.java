/*
 * Click handler that expands or collapses the viewing info and description sections of the auction
 * info screen. The fragment's detailsPending flag holds the toggle state: when true, a tap hides
 * all four views and puts "+" in the header; when false, it shows each section unless that
 * section's hidden flag is set, and puts "-" in the header.
 */
package app.auction.ui;

import android.view.View;
import android.widget.TextView;

import com.fentazo.auctions.ClassicAuctionInfoFragmentDefaultImpl;
import com.fentazo.auctions.abcauctions.R;

public final class ClassicAuctionInfoToggleListener implements View.OnClickListener {
	public final ClassicAuctionInfoFragmentDefaultImpl fragment;
	public ClassicAuctionInfoToggleListener(ClassicAuctionInfoFragmentDefaultImpl fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View view) {
		ClassicAuctionInfoFragmentDefaultImpl fragment = this.fragment;
		TextView txtViewingInfo = (TextView) fragment.findViewById(R.id.lblViewingInfo);
		TextView lblViewingInfo = (TextView) fragment.findViewById(R.id.lblViewingInfoHeader);
		TextView txtDescription = (TextView) fragment.findViewById(R.id.lblDescription);
		TextView lblDescription = (TextView) fragment.findViewById(R.id.lblDescriptionHeader);
		if (fragment.detailsPending) {
			txtViewingInfo.setVisibility(View.GONE);
			lblViewingInfo.setVisibility(View.GONE);
			txtDescription.setVisibility(View.GONE);
			lblDescription.setVisibility(View.GONE);
			fragment.expandableHeader.setText(String.format(fragment.getString(R.string.classicauctioninfo_viewinginfo_header), "+"));
		} else {
			// A section marked hidden stays gone even in the expanded state, so only sections with
			// content appear.
			txtViewingInfo.setVisibility(fragment.viewingInfoHidden ? View.GONE : View.VISIBLE);
			lblViewingInfo.setVisibility(fragment.viewingInfoHidden ? View.GONE : View.VISIBLE);
			txtDescription.setVisibility(fragment.descriptionHidden ? View.GONE : View.VISIBLE);
			lblDescription.setVisibility(fragment.descriptionHidden ? View.GONE : View.VISIBLE);
			fragment.expandableHeader.setText(String.format(fragment.getString(R.string.classicauctioninfo_viewinginfo_header), "-"));
		}
		// The flag flips after every tap, so successive taps alternate between collapsed and
		// expanded.
		fragment.detailsPending = !fragment.detailsPending;
	}
}
