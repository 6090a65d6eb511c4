/*
 * Dialog button listener that dismisses its dialog and ends the auth activity with a result.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.fentazo.auctions.ui.AuthActivity;

public final class AuthDismissRetryListener implements DialogInterface.OnClickListener {
    public final AuthActivity activity;

    public AuthDismissRetryListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {

        // Does nothing once the activity is finishing, so finishWithResult is not run a second
        // time.
        if (activity.isFinishing()) {
            return;
        }

        dialog.dismiss();
        activity.finishWithResult();
    }
}
