/*
 * A countdown that rewrites a lot's time-left label on every tick and hides the label when time
 * runs out. Each tick formats the remaining milliseconds through DateUtils, with or without
 * seconds, using the adapter's context. When one brand build rule is on, it also recolours the
 * text from the colorTimeRef reference.
 */
package app.auction.lots;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.lots.LotListRecyclerAdapterHeadersImpl;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.Utils;

public class LotTimeLeftTimer extends CountDownTimer {

    public final boolean showSeconds;
    /**
     * A reference time handed to Utils.getLotPriceColorUsingTime on each tick to pick the label
     * colour.
     */
    public final long colorTimeRef;
    public final TextView timeLeftView;
    public final LotListRecyclerAdapterHeadersImpl adapter;

    public LotTimeLeftTimer(LotListRecyclerAdapterHeadersImpl adapter,
                            long millisInFuture, long countDownInterval, boolean showSeconds,
                            TextView timeLeftView, long colorTimeRef) {
        super(millisInFuture, countDownInterval);

        this.adapter = adapter;
        this.showSeconds = showSeconds;
        this.timeLeftView = timeLeftView;
        this.colorTimeRef = colorTimeRef;
    }

    @Override
    public void onFinish() {
        timeLeftView.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {

        String timeLeftText = adapter.mContext.getString(
                R.string.auction_time_left, DateUtils.convertDateToTimeLeftString(millisUntilFinished, showSeconds));
        timeLeftView.setText(timeLeftText);

        if (DefaultBuildRules.getInstance().isPhillipsBrand()) {
            final int lotPriceColor = Utils.getLotPriceColorUsingTime(colorTimeRef, showSeconds);
            timeLeftView.setTextColor(ContextCompat.getColor(adapter.mContext, lotPriceColor));
        }
    }
}
