package app.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.util.DateUtils;

/**
 * Class to control the updates of the time left text view.
 */
public class LotTimeLeftTimer extends CountDownTimer {
    
    public final UserBidsAdapter adapter;
    public final AuctionLotSummaryEntry lot;
    public final TextView timeLabel;

    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public LotTimeLeftTimer(
            final UserBidsAdapter adapter, 
            long millisInFuture, 
            long countDownInterval, 
            final AuctionLotSummaryEntry lot, 
            final TextView timeLabel) {
        
        super(millisInFuture, countDownInterval);
        this.adapter = adapter;
        this.lot = lot;
        this.timeLabel = timeLabel;
    }

    @Override
    public void onFinish() {
        // When the countdown ends, the label is hidden instead of showing zero time left.
        timeLabel.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Each tick re-reads the lot's own time left instead of millisUntilFinished. The text
        // therefore follows the lot's current end time, formatted according to whether its auction
        // is ongoing.
        String timeLeft = adapter.context.getString(
                R.string.item_review_time_left,               
                DateUtils.convertDateToTimeLeftString(lot.getTimeLeftInMillis(), lot.getAuction().isOngoing()));

        timeLabel.setText(timeLeft);
    }
}
