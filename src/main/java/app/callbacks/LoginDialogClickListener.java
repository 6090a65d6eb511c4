/*
 * Handles a click in the login dialog of the single-pane item review screen by opening a login
 * screen, whichever button was pressed.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.ui.ItemReviewSinglePaneActivity;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;

import java.util.Objects;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {

    private final ItemReviewSinglePaneActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ItemReviewSinglePaneActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // With the Auth0 login feature on and no registered user, the auth library's lock screen
        // starts and no result is expected. Otherwise AuthActivity opens with return-to-caller
        // set, and its result comes back to this activity under request code 123.
        if (DefaultBuildRules.getInstance().isFeatureAuth0Login() && !AuthController.getInstance().isRegistered()) {
            activity.startActivity(BaseApplication.getAppInstance().getAuthLogin()
                    .getLock().newIntent(activity));
        } else {
            Intent intent = new Intent(activity, AuthActivity.class);
            intent.putExtra(AuthActivity.ARG_RETURN_TO_CALLER, true);
            activity.startActivityForResult(intent, 123);
        }

    }

    public LoginDialogClickListener(ItemReviewSinglePaneActivity activity) {
        this.activity = activity;
    }
}
