/*
 * Handles a dialog button by sending the user to log in from the premium lot review fragment. It
 * chooses between the login intent supplied by the application's auth login object and the in-app
 * AuthActivity. Both are started from the host fragment.
 */
package app.auction.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.fentazo.auctions.LotItemReviewFragmentPremiumImpl;
import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;

/**
 * Starts the login flow when the dialog button is tapped.
 */
public final class LoginClickListener implements DialogInterface.OnClickListener {
	public final LotItemReviewFragmentPremiumImpl host;

	public LoginClickListener(LotItemReviewFragmentPremiumImpl host) {
		this.host = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		LotItemReviewFragmentPremiumImpl fragment = host;
		// The application's login intent is used only when the build enables that feature and the
		// user is not yet registered; otherwise AuthActivity is used.
		if (DefaultBuildRules.getInstance().isFeatureAuth0Login() && !AuthController.getInstance().isRegistered()) {
			fragment.startActivity(BaseApplication.getAppInstance().getAuthLogin().getLock()
					.newIntent(fragment.getActivity()));
		} else {
			Intent intent = new Intent(fragment.getActivity(), AuthActivity.class);
			// AuthActivity is asked to return to its caller, and its result comes back to the host
			// fragment's onActivityResult under request code 123.
			intent.putExtra(AuthActivity.ARG_RETURN_TO_CALLER, true);
			fragment.startActivityForResult(intent, 123);
		}
	}
}
