package app.callbacks;

import android.os.CountDownTimer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.ui.PlaceBidActivity;
import com.fentazo.auctions.util.DateUtils;

/**
 * Drives the bid screen countdown. When it ends, setTimerVisible(false) is called.
 */
public class PlaceBidCountdownTimer extends CountDownTimer {

    private final PlaceBidActivity activity;

    public PlaceBidCountdownTimer(PlaceBidActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.setTimerVisible(false);
    }

    @Override
    public void onTick(long l) {
        // Premium screens use timeLeftView. Others write the time into the action bar subtitle, using
        // auction_closes_in while ongoing and auction_time_left otherwise.
        if (activity.isPremium()) {
            activity.timeLeftView.setTime(l, activity.lotSummary.getAuction().isOngoing());
        } else {
            activity.getSupportActionBar().setSubtitle(String.format(activity.getString(activity.lotSummary.getAuction().isOngoing()?
                            R.string.auction_closes_in :
                            R.string.auction_time_left),
                    DateUtils.convertDateToTimeLeftString(l, activity.lotSummary.getAuction().isOngoing())));
        }
    }
}
