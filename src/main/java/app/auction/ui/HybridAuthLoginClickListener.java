/*
 * Handles a dialog button press by sending the user from the review fragment to one of two login
 * screens. The dialog and the pressed button are ignored; only the build feature flag and the
 * current registration state choose the path.
 */
package app.auction.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.fentazo.auctions.LotItemReviewFragmentHybridImpl;
import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;

public class HybridAuthLoginClickListener implements DialogInterface.OnClickListener {
    public final LotItemReviewFragmentHybridImpl reviewFragment;

    public HybridAuthLoginClickListener(LotItemReviewFragmentHybridImpl reviewFragment) {
        this.reviewFragment = reviewFragment;
    }

    @Override
    // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // When the flag is on and the user is not registered, the Lock intent is started without
        // asking for a result, and the return skips the AuthActivity path.
        if (DefaultBuildRules.getInstance().isFeatureAuth0Login() && !AuthController.getInstance().isRegistered()) {
            this.reviewFragment.startActivity(BaseApplication.getAppInstance().getAuthLogin().getLock().newIntent(this.reviewFragment.getActivity()));
            return;
        }
        Intent intent = new Intent(this.reviewFragment.getActivity(), AuthActivity.class);
        intent.putExtra(AuthActivity.ARG_RETURN_TO_CALLER, true);
        // The result comes back to the fragment's onActivityResult with request code 123, which
        // that handler has to match.
        this.reviewFragment.startActivityForResult(intent, 123);
    }
}
