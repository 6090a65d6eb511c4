/*
 * Dialog button listener that deletes a stored card during bidder registration. It shows an
 * updating-user-data progress indicator, then queues a background deletion job for the held card
 * id.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.job.user.DeleteCreditCardJob;
import com.fentazo.auctions.ui.BidderRegistrationActivity;
import com.fentazo.auctions.util.BaseApplication;

public final class BidderDeleteCardListener implements DialogInterface.OnClickListener {
    public final BidderRegistrationActivity activity;
    public final String cardId;

    public BidderDeleteCardListener(BidderRegistrationActivity activity, String cardId) {
        this.activity = activity;
        this.cardId = cardId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        activity.showProgress(R.string.progress_updating_user_data);
        DeleteCreditCardJob job = new DeleteCreditCardJob(cardId);
        // The job is queued rather than run here, so the click returns at once and this listener
        // never hides the progress indicator itself.
        BaseApplication.getAppInstance().getJobManager().addJobInBackground(job);
    }
}
