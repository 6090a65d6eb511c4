/*
 * Dialog button listener that, whichever button is pressed, immediately pops the back stack of the
 * given ConditionReportRequestFragment's fragment manager.
 */
package app.auction.ui;

import android.content.DialogInterface;

public final class PopBackStackClickListener implements DialogInterface.OnClickListener {
    public final ConditionReportRequestFragment host;

    public PopBackStackClickListener(final ConditionReportRequestFragment host) {
        super();
        this.host = host;
    }

    @Override
    public final void onClick(final DialogInterface d, final int which) {
        host.getFragmentManager().popBackStackImmediate();
    }

}
