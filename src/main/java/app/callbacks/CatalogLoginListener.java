/*
 * Dialog button listener that opens a login screen from a catalog activity. With the
 * alternate-login flag on and no registered user, the app's login lock builds the intent.
 * Otherwise the plain auth screen opens, here without a return-to-caller extra.
 */
package app.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.ui.CatalogBaseActivity;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;

public final class CatalogLoginListener implements DialogInterface.OnClickListener {
    public final CatalogBaseActivity activity;

    public CatalogLoginListener(CatalogBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        Intent intent;
        Activity activity = this.activity;

        // A registered user, or a build without the flag, always takes the else branch.
        if (DefaultBuildRules.getInstance().isFeatureAuth0Login() && !AuthController.getInstance().isRegistered()) {
            intent = BaseApplication.getAppInstance().getAuthLogin().getLock().newIntent(activity);

        } else {
            intent = new Intent(activity, AuthActivity.class);
        }

        activity.startActivity(intent);
    }
}
