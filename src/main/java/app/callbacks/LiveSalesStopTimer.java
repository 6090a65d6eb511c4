/*
 * Countdown that makes the live sales activity leave its live room when time runs out, and logs
 * the whole seconds remaining on each tick.
 */
package app.callbacks;

import android.os.CountDownTimer;

import com.fentazo.auctions.ui.ItemReviewBaseActivity;
import com.fentazo.auctions.ui.LiveSalesActivity;
import com.fentazo.auctions.util.LogUtil;

public class LiveSalesStopTimer extends CountDownTimer {

    private final LiveSalesActivity activity;

    public LiveSalesStopTimer(LiveSalesActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.leaveLiveRoom();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59999 ms is logged as 59s.
        LogUtil.LOGD(ItemReviewBaseActivity.TAG, millisUntilFinished / 1000 + "s left to stop service");
    }
}
