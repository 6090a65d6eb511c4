/*
 * Shows a live time-left countdown in one TextView for a row of ClassicAuctionRowAdapter. On each
 * tick it rewrites the label through the owner's context and, under one brand setting, recolours
 * it. When the countdown ends the label is hidden.
 */
package app.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.Utils;

import androidx.core.content.ContextCompat;

public class AuctionCountDownTimer extends CountDownTimer {

    public final ClassicAuctionRowAdapter owner;
    // whether we should show countdown in abbreviated form
    public final boolean abbreviated;
    // reference to time left label
    public final TextView label;
    //lot price time in case Phillips Brand
    public final long lotPriceTime;

    public AuctionCountDownTimer(
            ClassicAuctionRowAdapter owner, long millisInFuture, long countDownInterval,
            boolean abbreviated, TextView label, long lotPriceTime) {
        // The base CountDownTimer calls onTick about every countDownInterval ms until
        // millisInFuture has passed, then calls onFinish once.
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.abbreviated = abbreviated;
        this.label = label;
        this.lotPriceTime = lotPriceTime;
    }

    @Override
    public void onFinish() {
        // GONE also removes the label from the layout, so the row no longer reserves space for it.
        label.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String timeLeft = owner.context.getString(R.string.auction_time_left, DateUtils.convertDateToTimeLeftString(millisUntilFinished, abbreviated));
        label.setText(timeLeft);

        if (DefaultBuildRules.getInstance().isPhillipsBrand()) {
            // The colour is worked out from the lotPriceTime stored at construction, not from
            // millisUntilFinished.
            int timeLeftColor = Utils.getLotPriceColorUsingTime(lotPriceTime, abbreviated);
            label.setTextColor(ContextCompat.getColor(owner.context, timeLeftColor));
        }
    }
}
