/*
 * View click listener that routes a click to the web view activity's onBackPressed, so the view
 * acts like the system back button.
 */
package app.callbacks;

import android.view.View;

import com.fentazo.auctions.ui.SpincarWebViewActivity;

public final class SpincarBackClickListener implements View.OnClickListener {
    public final SpincarWebViewActivity activity;

    public SpincarBackClickListener(SpincarWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
