/*
 * Delayed check on the live sales activity. If a bid is still in flight when it runs, the activity
 * becomes the highest bidder and shows the "submitting bid" info label; otherwise it does nothing.
 */
package app.callbacks;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.ui.LiveSalesActivity;

public final class LiveSalesSubmitRunnable implements Runnable {

    private final LiveSalesActivity activity;

    @Override
    public final void run() {
        LiveSalesActivity activity = this.activity;
        if (activity.bidInFlight) {
            activity.becomeHighestBidder();
            activity.presenter.showInfoLabel(true, activity.getString(R.string.biddingroom_submittingbid));
        }
    }

    public LiveSalesSubmitRunnable(LiveSalesActivity activity) {
        this.activity = activity;
    }
}
