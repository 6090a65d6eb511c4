/*
 * Sends the user to sign in when a dialog button is pressed on an item review screen. If the Auth0
 * login feature flag is on and the user is not registered, it starts the login lock's own intent.
 * Otherwise it opens AuthActivity and asks it to return to the caller.
 */
package app.auction.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;

public final class AuthDialogClickListener implements DialogInterface.OnClickListener {
    public final ItemReviewFragment fragment;

    public AuthDialogClickListener(ItemReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ItemReviewFragment fragment = this.fragment;
        if (DefaultBuildRules.getInstance().isFeatureAuth0Login() && !AuthController.getInstance().isRegistered()) {
            fragment.startActivity(BaseApplication.getAppInstance().getAuthLogin().getLock().newIntent(fragment.getActivity()));
        } else {
            Intent intent = new Intent(fragment.getActivity(), AuthActivity.class);
            intent.putExtra(AuthActivity.ARG_RETURN_TO_CALLER, true);
            // The outcome comes back to the fragment's onActivityResult tagged with request code
            // 123; the lock branch above starts its activity without asking for a result.
            fragment.startActivityForResult(intent, 123);
        }
    }
}
