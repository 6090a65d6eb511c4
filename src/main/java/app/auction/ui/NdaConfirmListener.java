/*
 * On the dialog's confirm click, queues a background job that confirms the NDA for the lot under
 * review, then shows a toast saying confirmation is under way.
 */
package app.auction.ui;

import android.content.DialogInterface;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.job.ConfirmNdaJob;

import app.auction.fcm.LotManager;

public class NdaConfirmListener implements DialogInterface.OnClickListener {
    public final ItemReviewFragment fragment;

    public NdaConfirmListener(ItemReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LotManager lotController = this.fragment.getLotController();
        // The lot id is read at click time, so the job targets whatever lotDetail holds when the
        // button is pressed.
        String id = this.fragment.lotDetail.getId();
        lotController.jobManager.addJobInBackground(new ConfirmNdaJob(id));
        ItemReviewFragment reviewFragment = this.fragment;
        reviewFragment.showToast(reviewFragment.getString(R.string.confirming_nda));
    }
}
