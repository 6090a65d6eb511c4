/*
 * Adapts Android's CountDownTimer to a BidAndTimerView, passing each tick's remaining milliseconds
 * to showRemaining and passing zero on finish.
 */
package app.lot.selection;

import android.os.CountDownTimer;

public class BidCountdownTimer extends CountDownTimer {
    public final BidAndTimerView owner;

    public BidCountdownTimer(BidAndTimerView owner, long timerDuration, long delta) {
        super(timerDuration, delta);
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        // Zero is passed explicitly because the last onTick can report a small nonzero remainder.
        owner.showRemaining(0);
    }

    @Override
    public final void onTick(long msLeft) {
        owner.showRemaining(msLeft);
    }
}
