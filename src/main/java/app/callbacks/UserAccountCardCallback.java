/*
 * Card-token callback for the user account screen that holds the card being added. A received
 * token is sent with that card to the user controller to register it, with an empty string as the
 * middle argument. On error the progress indicator is hidden and a generic error alert is shown.
 */
package app.callbacks;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.ui.UserAccountEditActivity;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.OnCardConnectCallback;
import com.stripe.android.model.Card;

public final class UserAccountCardCallback implements OnCardConnectCallback {
    public final UserAccountEditActivity activity;
    public final Card card;

    public UserAccountCardCallback(UserAccountEditActivity activity, Card card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public final void onCardConnectTokenReceived(String token, boolean error) {
        if (!error) {
            activity.getUserController().registerCreditCard(card, "", token);
        } else {
            activity.hideProgress();
            CroutonWrapper.showAlert(activity, R.string.empty_error_unknown_more);
        }
    }
}
