/*
 * Stateless dialog button listener shared through one static instance. A click dismisses the
 * dialog and starts nothing else.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.fentazo.auctions.ui.UserAccountEditActivity;

public final class UserAccountDismissListener implements DialogInterface.OnClickListener {
    public static final UserAccountDismissListener instance = new UserAccountDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int fragmentType = UserAccountEditActivity.DEFAULT_FRAGMENT_TYPE;
        dialog.dismiss();
    }
}
