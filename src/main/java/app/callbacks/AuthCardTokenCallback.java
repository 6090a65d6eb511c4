/*
 * Card-token callback for the auth screen. On success the token goes to the user controller, along
 * with the activity's stored registration request, to register the user. On error the progress
 * indicator is hidden and a generic error alert is shown.
 */
package app.callbacks;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.OnCardConnectCallback;

public final class AuthCardTokenCallback implements OnCardConnectCallback {
    public final AuthActivity activity;

    public AuthCardTokenCallback(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCardConnectTokenReceived(String token, boolean error) {
        if (!error) {
            activity.getUserController().registerUser(activity, activity.registrationRequest, token);
        } else {
            activity.hideProgress();
            CroutonWrapper.showAlert(activity, R.string.empty_error_unknown_more);
        }
    }
}
