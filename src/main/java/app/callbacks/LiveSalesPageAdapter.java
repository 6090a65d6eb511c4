/*
 * Smooth scroller for the live sales list. Returning -1, which is SNAP_TO_START, makes a
 * horizontally scrolled target end up aligned with the list's start edge.
 */
package app.callbacks;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.fentazo.auctions.ui.LiveSalesActivity;

public class LiveSalesPageAdapter extends LinearSmoothScroller {

    public LiveSalesPageAdapter(LiveSalesActivity activity, Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return -1;
    }
}
