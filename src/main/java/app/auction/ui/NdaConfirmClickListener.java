/*
 * Handles the confirm button of an NDA dialog shown by a lot review fragment: it queues a
 * ConfirmNdaJob for the fragment's current lot id through the lot controller's job manager, then
 * shows a "confirming" toast.
 */
package app.auction.ui;

import android.content.DialogInterface;

import com.fentazo.auctions.LotItemReviewFragmentHybridImpl;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.job.ConfirmNdaJob;

import app.auction.fcm.LotManager;

public class NdaConfirmClickListener implements DialogInterface.OnClickListener {
	public final LotItemReviewFragmentHybridImpl fragment;
	public NdaConfirmClickListener(LotItemReviewFragmentHybridImpl lotItemReviewFragmentHybrid) {
		this.fragment = lotItemReviewFragmentHybrid;
	}
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		LotItemReviewFragmentHybridImpl fragment = this.fragment;
		LotManager lotController = fragment.getLotController();
		// lotDetail must already be set when the dialog button is tapped.
		String id = fragment.lotDetail.getId();

		// The job is added in the background, and the toast is shown right away without waiting
		// for the job's result.
		lotController.jobManager.addJobInBackground(new ConfirmNdaJob(id));

		fragment.showToast(fragment.getString(R.string.confirming_nda));
	}
}
