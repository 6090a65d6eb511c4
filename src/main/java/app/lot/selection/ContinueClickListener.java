/*
 * Handles a click on the continue button of LotSelectionConfirmedFragment. It stops the fragment's
 * auto-continue countdown, then removes the fragment in a new transaction.
 */
package app.lot.selection;

import android.os.CountDownTimer;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

public final class ContinueClickListener implements View.OnClickListener {
    public final LotSelectionConfirmedFragment fragment;

    public ContinueClickListener(LotSelectionConfirmedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LotSelectionConfirmedFragment fragment = this.fragment;
        // Cancelling first keeps the countdown from ticking against, or trying to remove again, a
        // fragment that this click is already removing.
        final CountDownTimer timer = fragment.timer;
        if (timer != null) {
            timer.cancel();
        }

        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }
}
