/*
 * Dialog button handler that opens the NDA screen for the lot shown in the hybrid item review
 * fragment, passing the lot's NDA text as an intent extra.
 */
package app.auction.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.fentazo.auctions.LotItemReviewFragmentHybridImpl;
import com.fentazo.auctions.ui.NdaActivity;

public class NdaActivityClickListener implements DialogInterface.OnClickListener {
	public final LotItemReviewFragmentHybridImpl fragment;
	public NdaActivityClickListener(LotItemReviewFragmentHybridImpl lotItemReviewFragmentHybrid) {
		this.fragment = lotItemReviewFragmentHybrid;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		LotItemReviewFragmentHybridImpl fragment = this.fragment;
		Intent intent = new Intent(fragment.getActivity(), NdaActivity.class);
		// Hands the lot's NDA to NdaActivity. lotDetail must be set before the dialog button is
		// tapped.
		intent.putExtra(NdaActivity.EXTRA_NDA_TEXT, fragment.lotDetail.getNda());
		// Started with startActivity rather than for a result, so the review fragment gets no
		// answer back from the NDA screen.
		fragment.startActivity(intent);
	}
}
