/*
 * Dialog button handler that starts sign-in from an item review fragment. It chooses between a
 * feature-flagged login intent and AuthActivity based on the build rules and the user's
 * registration state.
 */
package app.auction.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;

import java.util.Objects;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
  public final ItemReviewFragment fragment;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    ItemReviewFragment fragment = this.fragment;
    Objects.requireNonNull(fragment);
    // The login intent from the app's auth login object is used only when the feature is on and
    // the user is not yet registered; every other case opens AuthActivity.
    if (DefaultBuildRules.getInstance().isFeatureAuth0Login() && !AuthController.getInstance().isRegistered()) {
      Intent loginIntent = BaseApplication.getAppInstance().getAuthLogin().getLock().newIntent(fragment.getActivity());
      fragment.startActivity(loginIntent);
    } else {
      Intent intent = new Intent(fragment.getActivity(), AuthActivity.class);
      intent.putExtra(AuthActivity.ARG_RETURN_TO_CALLER, true);
      // AuthActivity is started for a result with request code 123 and the return-to-caller flag,
      // so the fragment's onActivityResult receives the outcome under that code.
      fragment.startActivityForResult(intent, 123);
    }

  }

  public LoginDialogClickListener(ItemReviewFragment fragment) {
    this.fragment = fragment;
  }
}
