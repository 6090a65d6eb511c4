/*
 * Dialog button listener that closes the sell process activity.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.fentazo.auctions.ui.SellProcessActivity;

public final class SellProcessDismissListener implements DialogInterface.OnClickListener {
    public final SellProcessActivity activity;

    public SellProcessDismissListener(SellProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {

        // The dialog is dismissed only while the activity is not yet finishing, but finish is
        // called in both cases.
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        activity.finish();

    }
}
