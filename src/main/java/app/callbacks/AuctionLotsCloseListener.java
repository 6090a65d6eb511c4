/*
 * Dialog button listener that forwards a click on its button to the held lots activity's onRetry,
 * and leaves the dialog itself alone.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.fentazo.auctions.ui.AuctionLotsActivity;

public final class AuctionLotsCloseListener implements DialogInterface.OnClickListener {
    public final AuctionLotsActivity activity;

    public AuctionLotsCloseListener(AuctionLotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.onRetry();
    }
}
