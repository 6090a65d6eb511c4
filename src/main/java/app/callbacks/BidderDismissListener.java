/*
 * Stateless dialog button listener shared through one static instance. A click dismisses the
 * dialog and starts nothing else.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.fentazo.auctions.ui.BidderRegistrationActivity;

public final class BidderDismissListener implements DialogInterface.OnClickListener {
    public static final BidderDismissListener instance = new BidderDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        int requestCode = BidderRegistrationActivity.REQUEST_CODE_SCAN;
        dialog.dismiss();
    }
}
