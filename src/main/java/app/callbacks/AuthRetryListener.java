/*
 * Dialog button listener whose click ends the auth activity with a result. It has no finishing
 * check and does not dismiss the dialog explicitly.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.fentazo.auctions.ui.AuthActivity;

public final class AuthRetryListener implements DialogInterface.OnClickListener {
    public final AuthActivity activity;

    public AuthRetryListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        activity.finishWithResult();
    }
}
