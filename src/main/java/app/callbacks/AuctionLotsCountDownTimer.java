/*
 * Countdown timer bound to the lots activity. Each tick passes the remaining milliseconds to the
 * activity's presenter, and when the timer finishes the presenter hides the time-left view.
 */
package app.callbacks;

import android.os.CountDownTimer;

import com.fentazo.auctions.ui.AuctionLotsActivity;

public class AuctionLotsCountDownTimer extends CountDownTimer {
    public final AuctionLotsActivity activity;

    public AuctionLotsCountDownTimer(AuctionLotsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.activity = activity;
    }


    @Override
    public void onTick(long millisUntilFinished) {

        // The presenter can be null, so a tick or finish that arrives then is dropped instead of
        // throwing.
        if (activity.presenter == null) {
            return;
        }

        activity.presenter.updateTimeStartView(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        if (activity.presenter == null) {
            return;
        }

        activity.presenter.hideTimeLeftView();
    }
}
