/*
 * Dialog button listener whose click calls the auth activity's card tokenization method. It does
 * not dismiss or change the dialog itself.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.fentazo.auctions.ui.AuthActivity;

public final class AuthRetryClickListener implements DialogInterface.OnClickListener {
    public final AuthActivity activity;

    public AuthRetryClickListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.tokenizeBraintreeCard();
    }
}
