/*
 * Binds a bid-and-timer container for one lot. The constructor fills the mode title and the bid
 * amount, formatted in the auction's currency, and shows or hides the times-the-money label. After
 * that, showRemaining redraws the countdown text and progress bar. cancelTimer zeroes the display
 * and stops whatever CountDownTimer is stored in timer, such as a BidCountdownTimer that calls
 * showRemaining on each tick.
 */
package app.lot.selection;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentazo.auctions.databinding.ViewChoiceModeSelectionBidAndTimerContainerBinding;
import com.fentazo.auctions.lot_group.entities.LotWrapper;
import com.fentazo.auctions.lot_group.selection.messages.StartSelectingLotsMessage;
import com.fentazo.auctions.util.CurrencyUtils;

import java.util.Locale;

public class BidAndTimerView {
    public final StartSelectingLotsMessage startMessage;
    public final TextView bidValueText;
    public final TextView modeText;
    public final TextView timesTheMoneyText;
    public final LotWrapper lotWrapper;
    public final ProgressBar progressBar;
    public final TextView timerText;
    /**
     * Assigned from outside. It may stay null, in which case cancelTimer only resets the display.
     */
    public CountDownTimer timer;

    public BidAndTimerView(ViewChoiceModeSelectionBidAndTimerContainerBinding dataBinding,
                           LotWrapper lotWrapper,
                           StartSelectingLotsMessage startMessage) {

        this.lotWrapper = lotWrapper;
        this.startMessage = startMessage;
        this.modeText = dataBinding.textSelectionMode;
        this.bidValueText = dataBinding.textBidValue;
        this.timesTheMoneyText = dataBinding.textTimesTheMoney;
        this.timerText = dataBinding.textTimer;
        this.progressBar = dataBinding.progressTimer;

        //set up the text items
        modeText.setText(lotWrapper.getModeTitle(modeText.getResources()));
        bidValueText.setText(CurrencyUtils.getSimpleCurrencyString(startMessage.getBid().getAmount(false), lotWrapper.getAuction()));
        // INVISIBLE keeps the label's layout space, so neighbouring views do not shift whichever
        // way the flag goes.
        timesTheMoneyText.setVisibility(lotWrapper.isTimesTheMoney() ? View.VISIBLE : View.INVISIBLE);
    }

    public void cancelTimer() {
        // The display is zeroed before the null check, so it reads zero even when no timer was
        // ever assigned.
        showRemaining(0);
        if (timer != null) {
            timer.cancel();
        }
    }

    public final void showRemaining(long msLeft) {
        double secLeft = msLeft/1000.0;
        // Locale.US fixes a comma for grouping and a dot for decimals on any device, so 1500 ms
        // prints "1.50s" and 1234567 ms prints "1,234.57s".
        String timerString = String.format(Locale.US, "%1$,.2fs", secLeft);
        timerText.setText(timerString);
        // Progress takes the raw millisecond count, so it shares a scale with the bar's maximum.
        // The int cast stays exact only below about 24.8 days.
        progressBar.setProgress((int) msLeft);
    }
}
