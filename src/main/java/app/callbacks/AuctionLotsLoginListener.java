/*
 * Dialog button listener that opens a login screen from the lots activity. It picks the flow from
 * a build feature flag and the user's registration state.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.fentazo.auctions.ui.AuctionLotsActivity;
import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;

public final class AuctionLotsLoginListener implements DialogInterface.OnClickListener {
    public final AuctionLotsActivity activity;

    public AuctionLotsLoginListener(AuctionLotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {

        Intent intent;
        // The app's login lock builds the intent only when the alternate-login flag is on and no
        // user is registered. A registered user, or a build without the flag, gets the in-app auth
        // screen instead.
        if (DefaultBuildRules.getInstance().isFeatureAuth0Login() && !AuthController.getInstance().isRegistered()) {
            intent = BaseApplication.getAppInstance().getAuthLogin().getLock().newIntent(activity);
        } else {
            intent = new Intent(activity, AuthActivity.class);
            // Sets the return-to-caller extra to true for the auth screen.
            intent.putExtra(AuthActivity.ARG_RETURN_TO_CALLER, true);
        }
        activity.startActivity(intent);
    }
}
