/*
 * Dialog button listener that holds a registration-success event. A click hands that event to the
 * auth activity's handler, so the handling waits until the user presses the button.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.fentazo.auctions.event.UserRegistrationSuccessEvent;
import com.fentazo.auctions.ui.AuthActivity;

public final class RegistrationSuccessListener implements DialogInterface.OnClickListener {
    public final AuthActivity activity;
    public final UserRegistrationSuccessEvent event;

    public RegistrationSuccessListener(AuthActivity activity, UserRegistrationSuccessEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.handleRegistrationSuccess(event);
    }
}
