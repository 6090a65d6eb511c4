/*
 * Dialog button handler that sends the user from the item review screen to sign-in. When the auth0
 * login feature is on and the user is not registered, it opens the hosted login screen; otherwise
 * it opens the app's own auth screen and asks it to return to its caller.
 */
package app.auction.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;

public class AuthLoginClickListener implements DialogInterface.OnClickListener {
	public final ItemReviewFragment fragment;
	public AuthLoginClickListener(ItemReviewFragment itemReviewFragment) {
		this.fragment = itemReviewFragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int i) {
		if (DefaultBuildRules.getInstance().isFeatureAuth0Login() && !AuthController.getInstance().isRegistered()) {
			fragment.startActivity(BaseApplication.getAppInstance().getAuthLogin().getLock().newIntent(fragment.getActivity()));
		} else {
			Intent intent = new Intent(fragment.getActivity(), AuthActivity.class);
			intent.putExtra(AuthActivity.ARG_RETURN_TO_CALLER, true);
			// Request code 123 tags the result that the fragment receives when the auth screen
			// finishes.
			fragment.startActivityForResult(intent, 123);
		}
	}
}
