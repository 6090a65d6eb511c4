/*
 * View click listener that closes its dialog. Only for a user the auth controller reports as
 * registered, it also opens bidder registration and records an analytics event.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.ui.BidderRegistrationActivity;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.AuthController;

public class AuthRegisterClickListener implements View.OnClickListener {
    public final AuthActivity activity;
    public final Dialog dialog;

    public AuthRegisterClickListener(AuthActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        Activity activity = this.activity;
        String tag = AuthActivity.TAG;

        // An unregistered user gets only the dialog dismissal; nothing is started or tracked.
        if (AuthController.getInstance().isRegistered()) {
            Intent intent = new Intent(activity, BidderRegistrationActivity.class);
            // Registration type 3 is passed under a plain string key rather than a named constant.
            intent.putExtra("registrationType", 3);
            activity.startActivity(intent);
            // The event is tracked after the screen start is requested, with the three labels
            // shown and a null final argument.
            AnalyticsUtils.getInstance().trackEvent(
                    "App",
                    "ItemDetails",
                    "RegisterToBid",
                    null
            );
        }
    }
}
