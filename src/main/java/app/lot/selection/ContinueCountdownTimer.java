/*
 * Counts down the auto-continue period of LotSelectionConfirmedFragment. Each tick rewrites the
 * continue button with the whole seconds left. Finishing shows zero and removes the fragment, the
 * same removal ContinueClickListener does on a click.
 */
package app.lot.selection;

import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import java.util.concurrent.TimeUnit;

public class ContinueCountdownTimer extends CountDownTimer {
    public final LotSelectionConfirmedFragment owner;

    public ContinueCountdownTimer(LotSelectionConfirmedFragment owner, long timerDuration, long delta) {
        super(timerDuration, delta);

        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        // The label is set to zero before removal, so the last text shown is a clean zero.
        LotSelectionConfirmedFragment.updateContinueSeconds(owner, 0);

        Fragment frag = owner;
        FragmentManager fragmentManager = frag.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(frag);
        transaction.commit();
    }

    @Override
    public final void onTick(long msLeft) {
        // toSeconds truncates, so 5999 ms shows as 5 and 999 ms shows as 0.
        int secsUntilFinished = (int) TimeUnit.MILLISECONDS.toSeconds(msLeft);
        LotSelectionConfirmedFragment.updateContinueSeconds(owner, secsUntilFinished);
    }
}
